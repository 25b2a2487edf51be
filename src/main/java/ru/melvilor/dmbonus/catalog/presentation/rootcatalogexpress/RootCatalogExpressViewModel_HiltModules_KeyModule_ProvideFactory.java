/*
 * Supplies RootCatalogExpressViewModel's String key to Dagger through a stateless Factory that has
 * one shared instance.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalogexpress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  /**
   * The instance lives in a holder class, so it is created when InstanceHolder is first loaded,
   * and every call returns that same object.
   */
  public static RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() returns null; the constant returned
    // there makes that failure impossible as written.
    return Preconditions.checkNotNullFromProvides(RootCatalogExpressViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    private static final RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
