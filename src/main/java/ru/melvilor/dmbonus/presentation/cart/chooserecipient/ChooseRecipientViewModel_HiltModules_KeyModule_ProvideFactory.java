/*
 * Yields the ChooseRecipientViewModel key string through one shared factory instance. The nested
 * InstanceHolder builds that instance on the first call to create.
 */
package ru.melvilor.dmbonus.presentation.cart.chooserecipient;

import java.util.Objects;

import javax.inject.Provider;

public final class ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = ChooseRecipientViewModel_HiltModules.KeyModule.provide();
    // Throws a NullPointerException if the key is null. KeyModule returns a constant literal, so
    // the key passes through unchanged.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseRecipientViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
