/*
 * Injection entry point that the fragment host calls with itself on first attach.
 */
package ru.melvilor.dmbonus.catalog.presentation.deepdiscount;

public interface DeepDiscountBaseFragmentComponent {
    void injectBaseFragment(DeepDiscountEndedFragment baseFragment);
}
