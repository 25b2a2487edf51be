/*
 * Supplies the view model's string key through Dagger's Factory interface. get() and the static
 * provide both return KeyModule.provide() passed through checkNotNullFromProvides, which throws if
 * it receives null.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourierAddressViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CourierAddressViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(CourierAddressViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first used, under JVM class-initialization locking, so create()
     * returns this same instance on every call.
     */
    private static final CourierAddressViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourierAddressViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static CourierAddressViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
