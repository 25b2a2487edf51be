/*
 * Declares the single injection call the generated component provides for
 * DeleteWarningScreenFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family.deletewarning;

public interface DeleteWarningInjector {
    void injectDialog(DeleteWarningScreenFragment dialog);
}
