/*
 * Exposes KeyModule's key string as a Provider<String>, through one shared factory instance that
 * is created lazily.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import java.util.Objects;

import javax.inject.Provider;

public final class SelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = SelectDeliveryViewModel_HiltModules.KeyModule.provide();
    // Enforces the rule that this provider never yields null. With the current literal in
    // KeyModule the check always passes, but a null return would throw here with this message.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final SelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SelectDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
