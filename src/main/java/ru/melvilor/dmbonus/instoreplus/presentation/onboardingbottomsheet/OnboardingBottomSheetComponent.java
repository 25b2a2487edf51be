/*
 * Declares the inject call the onboarding dialog base makes on attach.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.onboardingbottomsheet;

public interface OnboardingBottomSheetComponent {
    void inject(InstorePlusOnboardingBottomSheet instorePlusOnboardingBottomSheet);
}
