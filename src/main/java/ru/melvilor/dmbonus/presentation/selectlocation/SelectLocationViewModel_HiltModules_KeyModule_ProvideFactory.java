/*
 * Provides the SelectLocationViewModel key string through a javax.inject Provider, taking it from
 * KeyModule.provide and refusing null. create returns a single shared instance that a nested
 * holder class creates on first use.
 */
package ru.melvilor.dmbonus.presentation.selectlocation;

import java.util.Objects;

import javax.inject.Provider;

public final class SelectLocationViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    // Each call runs provide again and yields the same constant string.
    return provide();
  }

  public static SelectLocationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SelectLocationViewModel_HiltModules.KeyModule.provide();
    // Turns a null from KeyModule.provide into an immediate NullPointerException carrying this
    // message.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * The JVM initializes this holder on the first access through create, and initialization runs
     * once even under concurrent calls.
     */
    private static final SelectLocationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectLocationViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
