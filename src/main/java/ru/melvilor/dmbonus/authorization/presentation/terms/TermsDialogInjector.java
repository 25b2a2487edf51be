/*
 * Declares the one method through which the dialog's component injects a TermsFragment.
 */
package ru.melvilor.dmbonus.authorization.presentation.terms;

public interface TermsDialogInjector {
    void injectTermsDialog(ru.melvilor.dmbonus.authorization.presentation.terms.TermsFragment termsFragment);
}
