/*
 * Entry point the Hilt base fragment casts its component to.
 */
package ru.melvilor.dmbonus.product.presentation.boxselection;

public interface BoxSelectionInjector {
    void injectFragment(BoxSelectionFragment boxSelectionFragment);
}
