/*
 * The Hilt base casts its component to this type to inject BirthdayDialogFragment.
 */
package ru.melvilor.dmbonus.cabinet.common.presentation.birthday;

public interface BirthdayPickerInjector {
    void injectBirthdayPickerDialogFragment(BirthdayDialogFragment fragment);
}
