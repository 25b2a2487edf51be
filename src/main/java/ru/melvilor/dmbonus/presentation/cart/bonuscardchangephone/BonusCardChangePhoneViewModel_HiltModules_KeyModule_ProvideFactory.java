/*
 * Supplies the BonusCardChangePhoneViewModel key string through a Provider. Both get and the
 * static provide read KeyModule.provide and reject a null result. create returns one shared
 * instance, kept in a nested holder class that the JVM initializes on first access.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardchangephone;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class BonusCardChangePhoneViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BonusCardChangePhoneViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BonusCardChangePhoneViewModel_HiltModules.KeyModule.provide();
    // If the key source ever returns null, this throws a NullPointerException with this message
    // instead of passing the null on.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final BonusCardChangePhoneViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BonusCardChangePhoneViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
