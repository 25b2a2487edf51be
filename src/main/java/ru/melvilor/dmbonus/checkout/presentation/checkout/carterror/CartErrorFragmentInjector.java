/*
 * The base fragment casts its component to this type to inject a CartErrorFragment.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.carterror;

public interface CartErrorFragmentInjector {
    void injectFragment(CartErrorFragment fragment);
}
