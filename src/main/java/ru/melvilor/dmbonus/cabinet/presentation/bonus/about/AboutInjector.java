/*
 * Hilt's generated component is cast to this interface so it can inject an AboutBonusCardFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.about;

public interface AboutInjector {
    void inject(AboutBonusCardFragment aboutBonusCardFragment);
}
