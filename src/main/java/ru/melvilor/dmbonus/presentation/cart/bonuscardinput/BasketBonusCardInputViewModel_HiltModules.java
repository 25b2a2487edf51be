/*
 * Holds two nested holders: BindsModule declares an abstract binding of
 * BasketBonusCardInputViewModel as a ViewModel, and KeyModule returns the view model's fully
 * qualified class name as a string key.
 */
package ru.melvilor.dmbonus.presentation.cart.bonuscardinput;

import androidx.lifecycle.ViewModel;

public final class BasketBonusCardInputViewModel_HiltModules {
  private BasketBonusCardInputViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketBonusCardInputViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.bonuscardinput.BasketBonusCardInputViewModel";
    }
  }
}
