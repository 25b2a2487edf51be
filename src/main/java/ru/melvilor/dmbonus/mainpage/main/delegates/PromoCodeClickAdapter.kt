/*
 * Forwards a promo code item click to the receiver's promo codes delegate, always tagging it with
 * the discounts promo code source for analytics.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem

class PromoCodeClickAdapter(private val receiver: PromoCodesBlockDelegate) :
    Function1<PromoCodeItem.PromoCodeItemState, Unit> {
    override fun invoke(state: PromoCodeItem.PromoCodeItemState) {
        receiver.promoCodesDelegate.onPromoCodeClicked(state = state, from = Analytics.PromocodeSource.DISCOUNTS)
    }
}
