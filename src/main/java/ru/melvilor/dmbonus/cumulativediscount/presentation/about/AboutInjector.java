/*
 * Injection contract that fills AboutCumulativeDiscountFragment; its base class casts the
 * component to it.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation.about;

public interface AboutInjector {
    void inject(ru.melvilor.dmbonus.cumulativediscount.presentation.about.AboutCumulativeDiscountFragment fragment);
}
