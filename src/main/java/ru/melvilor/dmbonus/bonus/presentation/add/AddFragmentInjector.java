/*
 * Declares the inject call the add base fragment makes on attach.
 */
package ru.melvilor.dmbonus.bonus.presentation.add;

public interface AddFragmentInjector {
    void inject(BonusCardAddFragment fragment);
}
