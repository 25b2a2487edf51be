/*
 * Groups two holders for CustomizationBottomSheetViewModel, each with a private constructor.
 * BindsModule declares an abstract binds method whose signature takes the view model and returns
 * the ViewModel type. KeyModule.provide returns the view model's fully qualified class name as a
 * string.
 */
package ru.melvilor.dmbonus.catalog.presentation.customization;

import androidx.lifecycle.ViewModel;

public final class CustomizationBottomSheetViewModel_HiltModules {
  private CustomizationBottomSheetViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CustomizationBottomSheetViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.catalog.presentation.customization.CustomizationBottomSheetViewModel";
    }
  }
}
