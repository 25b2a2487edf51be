/*
 * Declares one method that takes a RootCatalogFragment so its members can be injected.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

public interface RootCatalogFragment_GeneratedInjector {
  void injectRootCatalogFragment(RootCatalogFragment rootCatalogFragment);
}
