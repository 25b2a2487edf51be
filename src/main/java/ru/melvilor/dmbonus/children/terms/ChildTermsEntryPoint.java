/*
 * Declares the injection method that fills a CabinetTermsOfPromotionsDialog's dependencies.
 */
package ru.melvilor.dmbonus.children.terms;

public interface ChildTermsEntryPoint {
    void inject(CabinetTermsOfPromotionsDialog dialog);
}
