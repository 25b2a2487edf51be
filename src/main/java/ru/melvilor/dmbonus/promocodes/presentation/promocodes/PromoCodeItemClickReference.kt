/*
 * Passes a clicked promo code item to the promo codes delegate with the promo code list as
 * analytics source, the same call PromoCodeClickReference makes.
 */
package ru.melvilor.dmbonus.promocodes.presentation.promocodes

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem

internal class PromoCodeItemClickReference(private val viewModel: PromoCodesViewModel) : Function1<PromoCodeItem.PromoCodeItemState, Unit> {
    override fun invoke(p1: PromoCodeItem.PromoCodeItemState) {
        viewModel.promoCodesDelegate.onPromoCodeClick(p1, Analytics.PromocodeSource.PROMOCODE_LIST)
    }
}
