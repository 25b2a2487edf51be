/*
 * Supplies the SortSelectionViewModel key string through Dagger's Factory interface, using one
 * shared stateless instance.
 */
package ru.melvilor.dmbonus.catalog.presentation.sortselection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the shared instance. By JVM class initialization rules, InstanceHolder is
    // initialized only on its first use.
    return InstanceHolder.instance();
  }

  public static String provide() {
    String key = SortSelectionViewModel_HiltModules.KeyModule.provide();
    // Fails if the key is null, so callers of provide never receive a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static SortSelectionViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
