/*
 * Declares the inject call the about base fragment makes on attach.
 */
package ru.melvilor.dmbonus.bonus.presentation.about;

public interface AboutFragmentInjector {
    void inject(BonusCardAboutFragment fragment);
}
