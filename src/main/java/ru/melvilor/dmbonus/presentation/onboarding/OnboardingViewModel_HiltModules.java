/*
 * Holds two Hilt module shapes for OnboardingViewModel: BindsModule exposes it as a ViewModel, and
 * KeyModule supplies its fully qualified class name as the lookup key.
 */
package ru.melvilor.dmbonus.presentation.onboarding;

import androidx.lifecycle.ViewModel;

public final class OnboardingViewModel_HiltModules {
  private OnboardingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.onboarding.OnboardingViewModel";
    }
  }
}
