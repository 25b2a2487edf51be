/*
 * Supplies CabinetEnterPhoneViewModel's fully qualified class name as a string key via KeyModule,
 * while the abstract BindsModule declares the view model as a ViewModel. Renaming or moving the
 * class does not update this literal.
 */
package ru.melvilor.dmbonus.presentation.cabinet.auth.phone;

import androidx.lifecycle.ViewModel;

public final class CabinetEnterPhoneViewModel_HiltModules {
  private CabinetEnterPhoneViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cabinet.auth.phone.CabinetEnterPhoneViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CabinetEnterPhoneViewModel vm);
  }
}
