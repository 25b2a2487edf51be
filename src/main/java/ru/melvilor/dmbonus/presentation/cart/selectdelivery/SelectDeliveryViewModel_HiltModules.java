/*
 * Holds the key and binding declarations for SelectDeliveryViewModel; both nested classes have
 * private constructors and are never instantiated.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery;

import androidx.lifecycle.ViewModel;

public final class SelectDeliveryViewModel_HiltModules {
  private SelectDeliveryViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must match the class's package and name exactly; moving or renaming
      // SelectDeliveryViewModel requires updating this string.
      return "ru.melvilor.dmbonus.presentation.cart.selectdelivery.SelectDeliveryViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(SelectDeliveryViewModel vm);
  }
}
