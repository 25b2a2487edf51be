/*
 * Declares one method that takes a BarcodeScannerOnboardingFragment so that an implementer can
 * inject its dependencies.
 */
package ru.melvilor.dmbonus.presentation.barcode.onboarding;

public interface BarcodeScannerOnboardingFragment_GeneratedInjector {
  void injectBarcodeScannerOnboardingFragment(
      BarcodeScannerOnboardingFragment barcodeScannerOnboardingFragment);
}
