/*
 * Injection entry point RareReturnsDialog casts its component to, filling a
 * RareReturnsBottomSheet's dependencies.
 */
package ru.melvilor.dmbonus.product.presentation.rarereturns;

public interface RareReturnsComponent {
    void injectRareReturns(RareReturnsBottomSheet rareReturnsBottomSheet);
}
