/*
 * Injects PresentationDependencies into a CustomizationBottomSheetViewModel that already exists by
 * assigning its dependencyProvider field. Each injectMembers call resolves the provider once and
 * overwrites the field, so a second call on the same view model replaces the earlier value. create
 * is a static equivalent of the constructor that returns the injector typed as MembersInjector.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;

public final class CustomizationBottomSheetViewModel_MembersInjector implements MembersInjector<CustomizationBottomSheetViewModel> {
  private final Provider<PresentationDependencies> dependencyProvider;

  public CustomizationBottomSheetViewModel_MembersInjector(
      Provider<PresentationDependencies> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static MembersInjector<CustomizationBottomSheetViewModel> create(
      Provider<PresentationDependencies> dependencyProvider) {
    return new CustomizationBottomSheetViewModel_MembersInjector(dependencyProvider);
  }

  @Override
  public void injectMembers(CustomizationBottomSheetViewModel instance) {
    instance.dependencyProvider = dependencyProvider.get();
  }
}
