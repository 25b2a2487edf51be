/*
 * Injection entry point reached by casting the search fragment's generated component.
 */
package ru.melvilor.dmbonus.productsearch.presentation;

public interface SearchFragmentInjector {
    void injectFragment(ProductSearchFragment productSearchFragment);
}
