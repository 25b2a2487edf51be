/*
 * Declares the single method that hands a PromocodesFragment its injected fields.
 */
package ru.melvilor.dmbonus.presentation.promocodes;

public interface PromocodesFragment_GeneratedInjector {
  void injectPromocodesFragment(PromocodesFragment promocodesFragment);
}
