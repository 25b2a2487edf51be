/*
 * A one-argument callable bound to a PromoCodesDelegate receiver; invoking it with a promo code's
 * state forwards that state to promoCodeClickHandler.onPromoCodeClicked, always tagged with the
 * PRODUCT_CARD source.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.promocode.PromoCodeItem

class PromoCodeAnalyticsRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<PromoCodeItem.PromoCodeItemState, kotlin.Unit> {
    override fun invoke(p1: PromoCodeItem.PromoCodeItemState) {
        (receiver as PromoCodesDelegate).promoCodeClickHandler.onPromoCodeClicked(p1, Analytics.PromocodeSource.PRODUCT_CARD)
    }
}
