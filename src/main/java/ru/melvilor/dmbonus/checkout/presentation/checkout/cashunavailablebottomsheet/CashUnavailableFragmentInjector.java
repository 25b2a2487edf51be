/*
 * The bottom sheet base casts its component to this type and calls injectFragment.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet;

public interface CashUnavailableFragmentInjector {
    void injectFragment(CartCashUnavailableBottomSheet fragment);
}
