/*
 * Groups two modules for BasketSelectShopViewModel: BindsModule maps the concrete view model to
 * the ViewModel type, and KeyModule supplies its fully qualified class name as a key string.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectshop;

import androidx.lifecycle.ViewModel;

public final class BasketSelectShopViewModel_HiltModules {
  private BasketSelectShopViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketSelectShopViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.basketselectshop.BasketSelectShopViewModel";
    }
  }
}
