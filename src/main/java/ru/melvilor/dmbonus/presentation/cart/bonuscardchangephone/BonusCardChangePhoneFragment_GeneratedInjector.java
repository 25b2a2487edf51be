/*
 * Declares the single method a component calls to inject dependencies into a
 * BonusCardChangePhoneFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone;

public interface BonusCardChangePhoneFragment_GeneratedInjector {
    void injectBonusCardChangePhoneFragment(BonusCardChangePhoneFragment bonusCardChangePhoneFragment);
}
