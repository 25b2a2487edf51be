/*
 * Declares the one method through which the fragment's component injects an
 * AuthSocialEntryPointFragment.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.social;

public interface SocialFragmentInjector {
    void injectSocialFragment(ru.melvilor.dmbonus.authorization.presentation.entrypoint.social.AuthSocialEntryPointFragment authSocialEntryPointFragment);
}
