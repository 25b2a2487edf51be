/*
 * Injection entry point that MainScreenBase casts its Hilt component to.
 */
package ru.melvilor.dmbonus.user.session.presentation.main;

public interface MainInjector {

    void inject(UserSessionListFragment listFragment);

}
