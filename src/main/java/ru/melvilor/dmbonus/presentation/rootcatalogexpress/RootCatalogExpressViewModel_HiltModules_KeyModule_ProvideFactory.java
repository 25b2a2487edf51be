/*
 * Serves the RootCatalogExpressViewModel key string through a javax.inject Provider by reading
 * KeyModule.provide and rejecting null. create always returns the same instance, which a nested
 * holder class creates lazily.
 */
package ru.melvilor.dmbonus.presentation.rootcatalogexpress;

import java.util.Objects;

import javax.inject.Provider;

public final class RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    // Delegates to the static provide, so get and provide always return the same string.
    return provide();
  }

  public static RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = RootCatalogExpressViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException with this message if KeyModule.provide ever returns null.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first initialized, which happens on the first create call; JVM
     * class initialization makes that happen only once.
     */
    private static final RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RootCatalogExpressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
