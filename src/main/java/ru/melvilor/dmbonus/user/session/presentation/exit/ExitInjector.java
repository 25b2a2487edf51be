/*
 * Injection entry point that ExitDialogBase casts its Hilt component to.
 */
package ru.melvilor.dmbonus.user.session.presentation.exit;

public interface ExitInjector {

    void inject(SessionExitFragment fragment);

}
