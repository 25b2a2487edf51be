/*
 * Injection entry point; BonusEnterBaseScreen casts its Hilt component to this type.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter;

public interface BonusEnterInjector {
    void inject(BonusEnterFragment bonusEnterFragment);
}
