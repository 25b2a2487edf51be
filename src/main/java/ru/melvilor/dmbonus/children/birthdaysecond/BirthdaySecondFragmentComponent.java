/*
 * Injection entry point that Hilt implements for BirthdaySecondFragment.
 */
package ru.melvilor.dmbonus.children.birthdaysecond;

public interface BirthdaySecondFragmentComponent {
    void inject(BirthdaySecondFragment birthdaySecondFragment);
}
