/*
 * Injection entry point that UserBlockedScreenBase casts its Hilt component to.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main;

public interface UserBlockedInjector {

    void inject(UserBlockedFragment details);

}
