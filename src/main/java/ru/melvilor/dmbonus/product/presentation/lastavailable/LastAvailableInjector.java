package ru.melvilor.dmbonus.product.presentation.lastavailable;

/**
 * Entry point the Hilt base fragment casts its component to.
 */
public interface LastAvailableInjector {
    void injectFragment(LastAvailableFragment lastAvailableFragment);
}
