/*
 * Builds CustomizationBottomSheetViewModel instances in two steps. First, get passes the
 * ContextHelper from formatHTMLProvider through newInstance to the constructor. Then it assigns
 * the PresentationDependencies from dependencyProvider straight to the view model's
 * dependencyProvider field. Each get call resolves both providers once and returns a new view
 * model, and create is a static equivalent of the constructor.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.melvilor.dmbonus.basepresentation.PresentationDependencies;
import ru.melvilor.dmbonus.utils.ContextHelper;

public final class CustomizationBottomSheetViewModel_Factory implements Factory<CustomizationBottomSheetViewModel> {
  private final Provider<ContextHelper> formatHTMLProvider;

  private final Provider<PresentationDependencies> dependencyProvider;

  public CustomizationBottomSheetViewModel_Factory(Provider<ContextHelper> formatHTMLProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    this.formatHTMLProvider = formatHTMLProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CustomizationBottomSheetViewModel get() {
    CustomizationBottomSheetViewModel instance = newInstance(formatHTMLProvider.get());
    // The field is set only after the constructor returns, so any use of dependencyProvider inside
    // the constructor runs before this assignment. The same assignment is what
    // CustomizationBottomSheetViewModel_MembersInjector.injectMembers performs.
    instance.dependencyProvider = dependencyProvider.get();
    return instance;
  }

  public static CustomizationBottomSheetViewModel_Factory create(
      Provider<ContextHelper> formatHTMLProvider,
      Provider<PresentationDependencies> dependencyProvider) {
    return new CustomizationBottomSheetViewModel_Factory(formatHTMLProvider, dependencyProvider);
  }

  /**
   * newInstance covers only the constructor argument, so a caller using it directly must set
   * dependencyProvider itself.
   */
  public static CustomizationBottomSheetViewModel newInstance(ContextHelper formatHTML) {
    return new CustomizationBottomSheetViewModel(formatHTML);
  }
}
