/*
 * Exposes the onboarding view model's key string as a Provider. create always hands out the single
 * instance held in InstanceHolder. get and provide both return the value of KeyModule.provide, and
 * provide throws NullPointerException with a fixed message if that value is null.
 */
package ru.melvilor.dmbonus.presentation.barcode.onboarding;

import java.util.Objects;

import javax.inject.Provider;

public final class BarcodeScannerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BarcodeScannerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Objects.requireNonNull(BarcodeScannerOnboardingViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    private static final BarcodeScannerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BarcodeScannerOnboardingViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
