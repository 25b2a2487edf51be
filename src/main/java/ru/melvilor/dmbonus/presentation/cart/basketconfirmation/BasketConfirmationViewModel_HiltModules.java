/*
 * Holds two uninstantiable classes for BasketConfirmationViewModel. BindsModule declares an
 * abstract method that types the view model as a ViewModel, and KeyModule returns its fully
 * qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.cart.basketconfirmation;

import androidx.lifecycle.ViewModel;

public final class BasketConfirmationViewModel_HiltModules {
  private BasketConfirmationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketConfirmationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.basketconfirmation.BasketConfirmationViewModel";
    }
  }
}
