/*
 * Writes a PresentationDependencies value into an existing AllReviewsBottomSheetViewModel's
 * dependencyProvider field, which is the same assignment the factory makes after construction.
 * Each injectMembers() call asks the provider again, so a second call replaces the field with
 * whatever the provider then returns.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class AllReviewsBottomSheetViewModel_MembersInjector implements MembersInjector<AllReviewsBottomSheetViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public AllReviewsBottomSheetViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<AllReviewsBottomSheetViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new AllReviewsBottomSheetViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(AllReviewsBottomSheetViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
