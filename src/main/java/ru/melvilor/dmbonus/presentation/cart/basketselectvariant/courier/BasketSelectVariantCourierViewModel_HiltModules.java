/*
 * Groups two modules for BasketSelectVariantCourierViewModel: BindsModule maps the concrete view
 * model to the ViewModel type, and KeyModule supplies its fully qualified class name as a key
 * string.
 */
package ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier;

import androidx.lifecycle.ViewModel;

public final class BasketSelectVariantCourierViewModel_HiltModules {
  private BasketSelectVariantCourierViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketSelectVariantCourierViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.cart.basketselectvariant.courier.BasketSelectVariantCourierViewModel";
    }
  }
}
