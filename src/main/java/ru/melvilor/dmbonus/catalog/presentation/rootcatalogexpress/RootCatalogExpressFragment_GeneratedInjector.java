/*
 * Declares the one method a component implements to fill the injected members of a
 * RootCatalogExpressFragment.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress;

public interface RootCatalogExpressFragment_GeneratedInjector {
  void injectRootCatalogExpressFragment(RootCatalogExpressFragment rootCatalogExpressFragment);
}
