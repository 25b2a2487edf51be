/*
 * Holds the two Hilt module pieces for BasketSelectVariantDialogViewModel: BindsModule maps the
 * concrete type to ViewModel, and KeyModule supplies its fully qualified class name as the key
 * string.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog;

import androidx.lifecycle.ViewModel;

public final class BasketSelectVariantDialogViewModel_HiltModules {
  private BasketSelectVariantDialogViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketSelectVariantDialogViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.basketselectvariant.dialog.BasketSelectVariantDialogViewModel";
    }
  }
}
