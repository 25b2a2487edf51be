/*
 * Exposes the courier-address view model to the library in two ways: as a string key equal to its
 * fully qualified class name, and as an abstract binding from the concrete type to ViewModel.
 */
package ru.melvilor.dmbonus.presentation.cart.courier_address;

import androidx.lifecycle.ViewModel;

public final class CourierAddressViewModel_HiltModules {
  private CourierAddressViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Must stay equal to the view model's full class name; renaming or moving the class requires
      // changing this literal.
      return "ru.melvilor.dmbonus.presentation.cart.courier_address.CourierAddressViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CourierAddressViewModel vm);
  }
}
