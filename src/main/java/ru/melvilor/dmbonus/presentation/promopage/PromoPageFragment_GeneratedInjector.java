/*
 * Declares the single callback that injects dependencies into a PromoPageFragment.
 */
package ru.melvilor.dmbonus.presentation.promopage;

public interface PromoPageFragment_GeneratedInjector {
  void injectPromoPageFragment(PromoPageFragment promoPageFragment);
}
