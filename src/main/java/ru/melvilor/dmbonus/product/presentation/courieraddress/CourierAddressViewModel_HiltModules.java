/*
 * Groups the two Hilt modules that register CourierAddressViewModel as a ViewModel under its
 * class-name key.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress;

import androidx.lifecycle.ViewModel;

public final class CourierAddressViewModel_HiltModules {
  private CourierAddressViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Returns the view model's fully qualified class name, which serves as its string key.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.product.presentation.courieraddress.CourierAddressViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CourierAddressViewModel vm);
  }
}
