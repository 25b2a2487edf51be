/*
 * Injector interface that HiltPromoPageFragment casts its generated component to.
 */
package ru.melvilor.dmbonus.oldmain.promopage;

public interface PromoPageComponent {
    void inject(PromoFragment thisref);
}
