/*
 * Declares the one method a component uses to inject OnboardingDialogFragment.
 */
package ru.melvilor.dmbonus.presentation.onboarding;

public interface OnboardingDialogFragment_GeneratedInjector {
  void injectOnboardingDialogFragment(OnboardingDialogFragment onboardingDialogFragment);
}
