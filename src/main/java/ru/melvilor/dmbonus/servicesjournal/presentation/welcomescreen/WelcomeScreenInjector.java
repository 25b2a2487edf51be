/*
 * Contract the component is cast to for injecting WelcomeScreenFragment in WelcomeScreenBase.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.welcomescreen;

public interface WelcomeScreenInjector {
    void inject(WelcomeScreenFragment fragment);
}
