/*
 * Groups the Hilt bindings for GoodsFilterViewModel: one binds the concrete view model as a
 * ViewModel, and one supplies its fully qualified class name as a string key.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodsfilter;

import androidx.lifecycle.ViewModel;

public final class GoodsFilterViewModel_HiltModules {
  /**
   * Private constructors on the outer class and both nested classes keep them from being
   * instantiated; only their members are used.
   */
  private GoodsFilterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding with no body: it declares that a GoodsFilterViewModel is offered where a
     * ViewModel is requested.
     */
    public abstract ViewModel binds(GoodsFilterViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
       return "ru.melvilor.dmbonus.catalog.presentation.goodsfilter.GoodsFilterViewModel";
    }
  }
}
