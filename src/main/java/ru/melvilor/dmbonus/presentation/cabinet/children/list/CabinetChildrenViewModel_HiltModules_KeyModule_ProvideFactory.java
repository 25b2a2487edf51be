/*
 * Exposes the CabinetChildrenViewModel key string as a Provider, reusing one shared factory
 * instance.
 */
package ru.melvilor.dmbonus.presentation.cabinet.children.list;

import java.util.Objects;

import javax.inject.Provider;

public final class CabinetChildrenViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CabinetChildrenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = CabinetChildrenViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException right here if the key method returns null, instead of passing
    // null onward.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  /**
   * The holder class loads on the first create() call, so the single instance is built lazily and
   * once, under the JVM's class-initialization guarantees.
   */
  public static final class InstanceHolder {
    private static final CabinetChildrenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CabinetChildrenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
