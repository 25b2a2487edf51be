/*
 * Binds ProductPageViewModel as a ViewModel and provides the string key that identifies it.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import androidx.lifecycle.ViewModel;

public final class ProductPageViewModel_HiltModules {
  private ProductPageViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProductPageViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is the view model's fully qualified class name, so renaming or moving that class
      // requires updating this literal.
      return "ru.melvilor.dmbonus.product.presentation.productpage.ProductPageViewModel";
    }
  }
}
