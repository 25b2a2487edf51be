/*
 * Assigns a PresentationDependencies value to an already built AllReviewsViewModel's
 * dependencyProvider field, repeating the step AllReviewsViewModel_Factory.get() performs after
 * construction. Each injectMembers() call queries the provider anew, so repeated calls overwrite
 * the field with the provider's current result.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class AllReviewsViewModel_MembersInjector implements MembersInjector<AllReviewsViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public AllReviewsViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<AllReviewsViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new AllReviewsViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(AllReviewsViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
