/*
 * Injector that the Hilt base dialog casts its component to for injecting DeleteAccountDialog.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings.deleteaccount;

public interface DeleteAccountDialog_GeneratedInjector {
  void injectDialog(DeleteAccountDialog dialog);
}
