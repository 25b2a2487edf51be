/*
 * Supplies the BasketSelectVariantShopViewModel key string through a Provider. Both get and the
 * static provide read KeyModule.provide and reject a null result. create hands out one shared
 * instance, kept in a nested holder class that the JVM initializes on first access.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store;

import java.util.Objects;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class BasketSelectVariantShopViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BasketSelectVariantShopViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BasketSelectVariantShopViewModel_HiltModules.KeyModule.provide();
    // If the key source ever returns null, this fails immediately with a NullPointerException that
    // carries this message, so a null key is never passed on.
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    private static final BasketSelectVariantShopViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketSelectVariantShopViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
