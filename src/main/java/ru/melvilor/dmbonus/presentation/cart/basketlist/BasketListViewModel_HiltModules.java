/*
 * Pairs BasketListViewModel with two nested holders: BindsModule declares an abstract binding of
 * it to ViewModel, and KeyModule returns its fully qualified class name as a key.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist;

import androidx.lifecycle.ViewModel;

public final class BasketListViewModel_HiltModules {
  private BasketListViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketListViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.basketlist.BasketListViewModel";
    }
  }
}
