/*
 * Entry point that generatedComponent is cast to in RootCatalogHiltFragment.onAttach to inject a
 * RootCatalogFragment.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

public interface RootCatalogInjector {
    void inject(RootCatalogFragment rootCatalogFragment);
}
