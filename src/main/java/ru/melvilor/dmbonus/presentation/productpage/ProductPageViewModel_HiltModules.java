/*
 * Holds two Hilt module classes for ProductPageViewModel, and neither can be instantiated.
 * BindsModule binds the view model as a ViewModel, and KeyModule returns its fully qualified class
 * name.
 */
package ru.melvilor.dmbonus.presentation.productpage;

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
      return "ru.melvilor.dmbonus.presentation.productpage.ProductPageViewModel";
    }
  }
}
