/*
 * Groups two Hilt modules for GoodsFilterViewModel: BindsModule exposes it as a plain ViewModel,
 * and KeyModule returns a string key equal to its fully qualified class name.
 */
package ru.melvilor.dmbonus.presentation.goodsfilter;

import androidx.lifecycle.ViewModel;

public final class GoodsFilterViewModel_HiltModules {
  private GoodsFilterViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(GoodsFilterViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The literal must match the view model's real package and class name.
      return "ru.melvilor.dmbonus.presentation.goodsfilter.GoodsFilterViewModel";
    }
  }
}
