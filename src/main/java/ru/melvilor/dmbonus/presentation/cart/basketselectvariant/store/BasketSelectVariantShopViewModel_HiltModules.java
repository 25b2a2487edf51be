/*
 * Groups two holders for BasketSelectVariantShopViewModel. The first is an abstract binding that
 * exposes it as a ViewModel. The second is a key source that returns a string naming the view
 * model.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store;

import androidx.lifecycle.ViewModel;

public final class BasketSelectVariantShopViewModel_HiltModules {
  private BasketSelectVariantShopViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketSelectVariantShopViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The string is the view model's package plus its class name, so renaming either one requires
     * changing this literal.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.basketselectvariant.store.BasketSelectVariantShopViewModel";
    }
  }
}
