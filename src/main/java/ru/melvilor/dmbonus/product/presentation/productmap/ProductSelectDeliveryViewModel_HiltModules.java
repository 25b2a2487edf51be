/*
 * Holds two binding pieces for ProductSelectDeliveryViewModel: BindsModule exposes it as a plain
 * ViewModel, and KeyModule supplies its fully qualified class name as its string key.
 */
package ru.melvilor.dmbonus.product.presentation.productmap;

import androidx.lifecycle.ViewModel;

public final class ProductSelectDeliveryViewModel_HiltModules {
  private ProductSelectDeliveryViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProductSelectDeliveryViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "ru.melvilor.dmbonus.product.presentation.productmap.ProductSelectDeliveryViewModel";
    }
  }
}
