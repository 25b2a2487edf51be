/*
 * Fills the one field that SortReviewsViewModel receives outside its constructor. injectMembers
 * asks the held provider for a PresentationDependencies and writes the result into the instance's
 * dependencyProvider field. The static create method is a shortcut for the constructor.
 */
package ru.melvilor.dmbonus.newreviews.presentation.sortreviews;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class SortReviewsViewModel_MembersInjector implements MembersInjector<SortReviewsViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public SortReviewsViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<SortReviewsViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new SortReviewsViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(SortReviewsViewModel instance) {
    // Overwrites any value already in the field; a second call stores whatever the provider
    // returns that time.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
