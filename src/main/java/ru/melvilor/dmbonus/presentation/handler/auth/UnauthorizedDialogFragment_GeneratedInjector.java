/*
 * Injection entry point that Hilt_UnauthorizedDialogFragment.inject casts its component to and
 * calls once.
 */
package ru.melvilor.dmbonus.presentation.handler.auth;

public interface UnauthorizedDialogFragment_GeneratedInjector {
    void injectUnauthorizedDialogFragment(UnauthorizedDialogFragment fragment);
}
