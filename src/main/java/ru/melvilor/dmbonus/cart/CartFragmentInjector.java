/*
 * Injection entry point that BaseCartFragment calls, after casting its component, to fill
 * CartFragment's dependencies.
 */
package ru.melvilor.dmbonus.cart;

public interface CartFragmentInjector {
    void inject(CartFragment cartFragment);
}
