/*
 * Injection entry point; BonusBindBaseScreen casts its Hilt component to this type.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind;

public interface BonusBindInjector {
    void inject(BonusBindFragment bonusBindFragment);
}
