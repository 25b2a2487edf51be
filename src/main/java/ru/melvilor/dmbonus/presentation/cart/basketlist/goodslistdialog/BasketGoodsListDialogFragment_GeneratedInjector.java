/*
 * Declares the call a component implements to inject a BasketGoodsListDialogFragment.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist.goodslistdialog;

public interface BasketGoodsListDialogFragment_GeneratedInjector {
  void injectBasketGoodsListDialogFragment(BasketGoodsListDialogFragment basketGoodsListDialogFragment);
}
