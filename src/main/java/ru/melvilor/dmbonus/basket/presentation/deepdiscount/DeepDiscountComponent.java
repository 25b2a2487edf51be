/*
 * Injection entry point for DeepDiscountOfferBottomSheet, the type DeepDiscountBaseBottomSheet
 * casts itself to.
 */
package ru.melvilor.dmbonus.basket.presentation.deepdiscount;

public interface DeepDiscountComponent {
  void inject(DeepDiscountOfferBottomSheet deepDiscountOfferBottomSheet);
}
