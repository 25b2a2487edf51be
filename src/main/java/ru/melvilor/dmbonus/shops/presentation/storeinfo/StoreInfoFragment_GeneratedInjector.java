/*
 * Declares the single call that injects dependencies into a StoreInfoFragment.
 */
package ru.melvilor.dmbonus.shops.presentation.storeinfo;

public interface StoreInfoFragment_GeneratedInjector {
    void injectFragment(StoreInfoFragment fragment);
}
