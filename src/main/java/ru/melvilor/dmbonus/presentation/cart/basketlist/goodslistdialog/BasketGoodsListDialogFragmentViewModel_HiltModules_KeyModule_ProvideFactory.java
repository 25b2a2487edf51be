/*
 * Exposes the goods-list view model's key string as a provider. Both get() and the static
 * provide() read KeyModule.provide(), reject a null result and return the key, while create()
 * hands out one shared instance kept in a holder class.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog;

import java.util.Objects;

import javax.inject.Provider;

public final class BasketGoodsListDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Provider {
  @Override
  public String get() {
    return provide();
  }

  public static BasketGoodsListDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = BasketGoodsListDialogFragmentViewModel_HiltModules.KeyModule.provide();
    Objects.requireNonNull(key, "Cannot return null from a non-@Nullable @Provides method");
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Built once, when the holder class is first loaded, which happens on the first create() call.
     */
    private static final BasketGoodsListDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BasketGoodsListDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
