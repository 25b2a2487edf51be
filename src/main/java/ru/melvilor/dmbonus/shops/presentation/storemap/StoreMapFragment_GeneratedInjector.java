/*
 * Declares the single call that injects dependencies into a StoreMapFragment.
 */
package ru.melvilor.dmbonus.shops.presentation.storemap;

public interface StoreMapFragment_GeneratedInjector {
    void injectFragment(StoreMapFragment fragment);
}
