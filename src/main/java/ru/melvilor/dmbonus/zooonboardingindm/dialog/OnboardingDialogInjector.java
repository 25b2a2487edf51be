/*
 * Lets the generated component inject the onboarding banner dialog, which OnboardingDialogBase
 * calls once on attach.
 */
package ru.melvilor.dmbonus.zooonboardingindm.dialog;

public interface OnboardingDialogInjector {
    void injectDialog(ZooOnboardingInDmBannerDialog zooOnboardingInDmBannerDialog);
}
