/*
 * Groups two holders for the basket store-selection view model: BindsModule exposes it as a plain
 * ViewModel, and KeyModule returns its string key.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectpos;

import androidx.lifecycle.ViewModel;

public final class BasketSelectPosViewModel_HiltModules {
  private BasketSelectPosViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketSelectPosViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // The literal is the view model's fully qualified class name.
      return "ru.melvilor.dmbonus.presentation.cart.basketselectpos.BasketSelectPosViewModel";
    }
  }
}
