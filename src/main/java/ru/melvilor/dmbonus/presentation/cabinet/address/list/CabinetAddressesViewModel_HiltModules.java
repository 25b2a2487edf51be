/*
 * Holds two nested types for CabinetAddressesViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key module whose provide returns the view model's fully qualified class name as
 * a string.
 */
package ru.melvilor.dmbonus.presentation.cabinet.address.list;

import androidx.lifecycle.ViewModel;

public final class CabinetAddressesViewModel_HiltModules {
  private CabinetAddressesViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetAddressesViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      return "ru.melvilor.dmbonus.presentation.cabinet.address.list.CabinetAddressesViewModel";
    }
  }
}
