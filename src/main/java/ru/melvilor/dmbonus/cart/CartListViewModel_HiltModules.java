/*
 * Binds CartListViewModel as a ViewModel through an abstract method and supplies its key, a string
 * equal to that class's fully qualified name. The private constructors keep all three classes from
 * being instantiated.
 */
package ru.melvilor.dmbonus.cart;

import androidx.lifecycle.ViewModel;

public final class CartListViewModel_HiltModules {
  private CartListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes CartListViewModel as a plain ViewModel binding.
     */
    public abstract ViewModel binds(CartListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.cart.CartListViewModel";
    }
  }
}
