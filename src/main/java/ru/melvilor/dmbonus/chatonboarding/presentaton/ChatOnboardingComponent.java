/*
 * Declares the injector that supplies the onboarding chat fragment's dependencies.
 */
package ru.melvilor.dmbonus.chatonboarding.presentaton;

public interface ChatOnboardingComponent {
    void injectFragment(OnboardingChatFragment onboardingChatFragment);
}
