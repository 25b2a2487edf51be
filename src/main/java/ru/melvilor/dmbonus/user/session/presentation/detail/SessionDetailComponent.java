/*
 * Injection entry point that the session detail base fragment casts its component to.
 */
package ru.melvilor.dmbonus.user.session.presentation.detail;

public interface SessionDetailComponent {
    void injectDetailFragment(SessionDetailFragment sessionDetailFragment);
}
