/*
 * Declares the promo code feature's screen transitions: going back, opening one promo code's info
 * tagged with an analytics source, and showing a coupon.
 */
package ru.melvilor.dmbonus.promocodesapi.navigation

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.promocodesapi.presentation.promocodes.model.PromocodeInfoState

interface PromocodeNavigator {
    fun goBack()

    fun showPromocodeInfo(
        state: PromocodeInfoState,
        source: Analytics.PromocodeSource,
    )

    /**
     * Callers that omit both arguments ask for a non-personal coupon with no source.
     */
    fun showCoupon(isPersonal: Boolean = false, from: Analytics.ViewCouponFrom? = null)
}
