/*
 * Groups two holders for EditUserAddressViewModel, neither of which can be instantiated.
 * BindsModule declares binds, mapping the view model to ViewModel. KeyModule.provide returns the
 * view model's fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.address.edit;

import androidx.lifecycle.ViewModel;

public final class EditUserAddressViewModel_HiltModules {
  private EditUserAddressViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(EditUserAddressViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.address.edit.EditUserAddressViewModel";
    }
  }
}
