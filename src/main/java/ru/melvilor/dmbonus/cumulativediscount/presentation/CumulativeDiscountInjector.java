/*
 * Declares the injection entry point for the cumulative discount fragment.
 */
package ru.melvilor.dmbonus.cumulativediscount.presentation;

public interface CumulativeDiscountInjector {
    void inject(CumulativeDiscountFragment cumulativeDiscountFragment);
}
