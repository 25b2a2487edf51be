/*
 * Declares the injection method that the base dialog calls once on attach.
 */
package ru.melvilor.dmbonus.authorization.presentation.entrypoint.code;

public interface EntryPointComponent {
    void inject(AuthCodeEntryPointFragment authCodeEntryPointFragment);
}
