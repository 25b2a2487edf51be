/*
 * Supplies the string key from EditUserAddressViewModel_HiltModules.KeyModule through a single
 * shared factory. create() hands out that one instance, and both get() and provide() return the
 * key after a null check.
 */
package ru.melvilor.dmbonus.presentation.address.edit;

import java.util.Objects;

import javax.inject.Provider;

public final class EditUserAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static EditUserAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is loaded only when create() first runs, so the shared instance is built
    // lazily, exactly once, and safely across threads under the JVM's class initialization rules.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = EditUserAddressViewModel_HiltModules.KeyModule.provide();
    // KeyModule.provide returns a string literal, so this check rejects only a null coming from a
    // changed key method.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final EditUserAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EditUserAddressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
