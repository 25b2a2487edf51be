/*
 * Holds two modules for the onboarding view model: BindsModule's abstract binds exposes
 * BarcodeScannerOnboardingViewModel as an androidx ViewModel, and KeyModule.provide returns that
 * class's fully qualified name as its key. Private constructors keep these holders from being
 * instantiated.
 */
package ru.melvilor.dmbonus.presentation.barcode.onboarding;

import androidx.lifecycle.ViewModel;

public final class BarcodeScannerOnboardingViewModel_HiltModules {
  private BarcodeScannerOnboardingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BarcodeScannerOnboardingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.barcode.onboarding.BarcodeScannerOnboardingViewModel";
    }
  }
}
