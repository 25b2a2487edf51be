/*
 * Declares one method taking a MarketingPromoFragment whose dependencies are injected.
 */
package ru.melvilor.dmbonus.presentation.marketing;

public interface MarketingPromoFragment_GeneratedInjector {
  void injectMarketingPromoFragment(MarketingPromoFragment marketingPromoFragment);
}
