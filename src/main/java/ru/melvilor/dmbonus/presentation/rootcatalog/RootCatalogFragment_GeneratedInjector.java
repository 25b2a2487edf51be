/*
 * Declares the single method an injector calls to supply a RootCatalogFragment's dependencies.
 */
package ru.melvilor.dmbonus.presentation.rootcatalog;

public interface RootCatalogFragment_GeneratedInjector {
  void injectRootCatalogFragment(RootCatalogFragment rootCatalogFragment);
}
