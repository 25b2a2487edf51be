/*
 * Sets the dependencyProvider field of an existing ReviewBottomSheetViewModel from a stored
 * Provider. It does the same step that ReviewBottomSheetViewModel_Factory.get performs right after
 * it calls the constructor.
 */
package ru.melvilor.dmbonus.newreviews.presentation.reviewbottomsheet;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class ReviewBottomSheetViewModel_MembersInjector implements MembersInjector<ReviewBottomSheetViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public ReviewBottomSheetViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<ReviewBottomSheetViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new ReviewBottomSheetViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(ReviewBottomSheetViewModel instance) {
    // Calls the provider on each injection rather than caching its result, so repeated calls may
    // assign different objects.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
