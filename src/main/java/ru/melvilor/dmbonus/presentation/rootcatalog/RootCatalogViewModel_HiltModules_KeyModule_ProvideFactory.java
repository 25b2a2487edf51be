/*
 * Exposes the RootCatalogViewModel key string through a javax.inject Provider, taking it from
 * KeyModule.provide and rejecting null. create returns one shared instance held by a nested class.
 */
package ru.melvilor.dmbonus.presentation.rootcatalog;

import java.util.Objects;

import javax.inject.Provider;

public final class RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = RootCatalogViewModel_HiltModules.KeyModule.provide();
    // A null key raises NullPointerException here with this message instead of being returned.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes InstanceHolder only on its first use, so this instance is built on the
     * first create call, and class initialization runs it once even across threads.
     */
    private static final RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RootCatalogViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
