/*
 * Injection entry point for PromoCodeNotCompatibleBottomSheet, which PromoCodeBaseDialog casts
 * itself to when it injects.
 */
package ru.melvilor.dmbonus.basket.presentation.promocode;

public interface PromoCodeComponent {
  void inject(PromoCodeNotCompatibleBottomSheet promoCodeNotCompatibleBottomSheet);
}
