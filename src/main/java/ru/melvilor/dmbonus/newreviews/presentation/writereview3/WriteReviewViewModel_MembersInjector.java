/*
 * Fills the dependencyProvider field of an existing WriteReviewViewModel, reading the provider
 * anew on each injectMembers call.
 */
package ru.melvilor.dmbonus.newreviews.presentation.writereview3;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.DependencyProvider;

public final class WriteReviewViewModel_MembersInjector implements MembersInjector<WriteReviewViewModel> {
  private final Provider<DependencyProvider> dependencyProvider;

  public WriteReviewViewModel_MembersInjector(Provider<DependencyProvider> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<WriteReviewViewModel> create(
      Provider<DependencyProvider> dependencyProvider) {
    return new WriteReviewViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(WriteReviewViewModel instance) {
    // Overwrites any earlier value. If this runs after WriteReviewViewModel_Factory.get, the field
    // is assigned twice, and the second value read from the provider wins.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
