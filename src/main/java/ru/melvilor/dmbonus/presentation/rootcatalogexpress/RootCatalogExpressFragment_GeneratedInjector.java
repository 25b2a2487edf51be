/*
 * Declares the single method an injector calls to supply a RootCatalogExpressFragment's
 * dependencies.
 */
package ru.melvilor.dmbonus.presentation.rootcatalogexpress;

public interface RootCatalogExpressFragment_GeneratedInjector {
  void injectRootCatalogExpressFragment(RootCatalogExpressFragment rootCatalogExpressFragment);
}
