/*
 * Groups two holders for the goods-list view model: BindsModule exposes it as a plain ViewModel,
 * and KeyModule returns its string key.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog;

import androidx.lifecycle.ViewModel;

public final class BasketGoodsListDialogFragmentViewModel_HiltModules {
  private BasketGoodsListDialogFragmentViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(BasketGoodsListDialogFragmentViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {

      // The literal spells out the view model's fully qualified class name and will not follow a
      // rename or move of that class.
      return "ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog.BasketGoodsListDialogFragmentViewModel";
    }
  }
}
