/*
 * Adapts the KeyModule string to the Provider interface. get delegates to provide, which
 * null-checks KeyModule.provide's result. create returns one lazily built shared instance from a
 * nested holder class.
 */
package ru.melvilor.dmbonus.presentation.cart.delivery;

import java.util.Objects;

import javax.inject.Provider;

public final class CityAndDeliveryViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CityAndDeliveryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // If KeyModule.provide ever returned null, this throws NullPointerException with the given
    // message.
    return Objects.requireNonNull(CityAndDeliveryViewModel_HiltModules.KeyModule.provide(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class InstanceHolder {
    /**
     * Built once, during the holder's class initialisation on the first create call, which needs
     * no explicit synchronisation.
     */
    private static final CityAndDeliveryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CityAndDeliveryViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
