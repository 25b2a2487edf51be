/*
 * Pairs a BindsModule, which maps BasketSelectVariantPosViewModel to ViewModel, with a KeyModule
 * that returns that class's fully qualified name as its key string.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos;

import androidx.lifecycle.ViewModel;

public final class BasketSelectVariantPosViewModel_HiltModules {
  private BasketSelectVariantPosViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketSelectVariantPosViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.basketselectvariant.pos.BasketSelectVariantPosViewModel";
    }
  }
}
