/*
 * Injection entry point; BaseDialogFragment casts its Hilt component to this type.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.dialog;

public interface BaseDialogInjector {
    void inject(AuthErrorDialog authErrorDialog);
}
