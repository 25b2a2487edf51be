/*
 * Exposes the city-and-delivery view model to the library both as a string key equal to its fully
 * qualified class name and as an abstract ViewModel binding.
 */
package ru.melvilor.dmbonus.presentation.cart.delivery;

import androidx.lifecycle.ViewModel;

public final class CityAndDeliveryViewModel_HiltModules {
  private CityAndDeliveryViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must match the view model's real full class name; moving or renaming the class requires
      // updating this literal.
      return "ru.melvilor.dmbonus.presentation.cart.delivery.CityAndDeliveryViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CityAndDeliveryViewModel vm);
  }
}
