/*
 * Injection entry point that the base fragment casts its generated component to.
 */
package ru.melvilor.dmbonus.mainpage.main.marketing;

public interface MarketingFragmentInjector {
    void injectMarketingFragment(MarketingPromoFragment fragment);
}
