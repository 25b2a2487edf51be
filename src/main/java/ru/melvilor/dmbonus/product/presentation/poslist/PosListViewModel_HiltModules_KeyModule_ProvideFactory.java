/*
 * Wraps the PosListViewModel key as a Factory of String. Both get() and the static provide()
 * return KeyModule.provide() after a null check, and create() returns one shared, stateless
 * instance.
 */
package ru.melvilor.dmbonus.product.presentation.poslist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PosListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PosListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = PosListViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built the first time InstanceHolder is initialized; the JVM runs that once and
     * thread-safely.
     */
    private static final PosListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PosListViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static PosListViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
