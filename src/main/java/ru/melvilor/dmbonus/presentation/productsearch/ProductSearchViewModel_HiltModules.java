/*
 * Groups two nested holders for ProductSearchViewModel. BindsModule declares a binding from the
 * concrete class to the ViewModel base type, and KeyModule returns the class's fully qualified
 * name as a string key.
 */
package ru.melvilor.dmbonus.presentation.productsearch;

import androidx.lifecycle.ViewModel;

public final class ProductSearchViewModel_HiltModules {
  /**
   * A private constructor prevents instantiation, so the outer class serves only as a container.
   */
  private ProductSearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ProductSearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned literal spells out ProductSearchViewModel's package and class name.
     */
    public static String provide() {
      return "ru.melvilor.dmbonus.presentation.productsearch.ProductSearchViewModel";
    }
  }
}
