/*
 * Entry point that generatedComponent is cast to in PromoEndHiltFragment.onAttach to inject an
 * EndPromoFragment.
 */
package ru.melvilor.dmbonus.catalog.presentation.promoend;

public interface PromoEndInjector {
    void inject(EndPromoFragment endPromoFragment);
}
