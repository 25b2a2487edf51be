/*
 * Exposes the string key from KeyModule as a Factory<String>. get and the static provide both
 * return that key after a null check. create hands out a single shared factory held in
 * InstanceHolder, which works because the factory keeps no state of its own.
 */
package ru.melvilor.dmbonus.catalog.presentation.rootcatalog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = RootCatalogViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException if KeyModule.provide returns null, so a caller of provide or get
    // never receives a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  // Holds the shared factory instance
  public static final class InstanceHolder {
    /**
     * Created by Java class initialization the first time InstanceHolder is used, for example
     * through create, and then returned on every later call.
     */
    private static final RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
