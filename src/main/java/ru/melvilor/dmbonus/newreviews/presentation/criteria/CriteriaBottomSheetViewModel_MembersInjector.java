/*
 * Assigns the DependencyProvider field on a CriteriaBottomSheetViewModel that already exists,
 * taking a fresh value from the provider on each injectMembers call.
 */
package ru.melvilor.dmbonus.newreviews.presentation.criteria;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.DependencyProvider;

public final class CriteriaBottomSheetViewModel_MembersInjector implements MembersInjector<CriteriaBottomSheetViewModel> {
  private final Provider<DependencyProvider> dependencyProvider;

  public CriteriaBottomSheetViewModel_MembersInjector(Provider<DependencyProvider> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<CriteriaBottomSheetViewModel> create(
      Provider<DependencyProvider> dependencyProvider) {
    return new CriteriaBottomSheetViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(CriteriaBottomSheetViewModel instance) {
    // Overwrites whatever the field holds; calling this twice keeps only the second provider
    // result.
    instance.dependencyProvider = dependencyProvider.get();
  }
}
