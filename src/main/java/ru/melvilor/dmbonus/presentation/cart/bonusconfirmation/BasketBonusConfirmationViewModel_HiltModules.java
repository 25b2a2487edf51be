/*
 * Groups two nested holders for BasketBonusConfirmationViewModel: BindsModule declares its
 * abstract binding as a ViewModel, and KeyModule returns its fully qualified class name as the
 * string key.
 */
package ru.melvilor.dmbonus.presentation.cart.bonusconfirmation;

import androidx.lifecycle.ViewModel;

public final class BasketBonusConfirmationViewModel_HiltModules {
  private BasketBonusConfirmationViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketBonusConfirmationViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.bonusconfirmation.BasketBonusConfirmationViewModel";
    }
  }
}
