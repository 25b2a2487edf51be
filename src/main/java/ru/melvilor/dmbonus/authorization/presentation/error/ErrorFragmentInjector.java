/*
 * Declares the one method through which the fragment's component injects an AuthErrorFragment.
 */
package ru.melvilor.dmbonus.authorization.presentation.error;

public interface ErrorFragmentInjector {
    void injectErrorFragment(ru.melvilor.dmbonus.authorization.presentation.error.AuthErrorFragment authErrorFragment);
}
