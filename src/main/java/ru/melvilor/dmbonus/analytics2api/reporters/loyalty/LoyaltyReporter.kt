/*
 * Declares loyalty reporting. Plain calls report a coupon id or clear loyalty data. The track
 * calls take a prepared CouponTrackable or ViewCouponListTrackable whose parameters are already
 * built.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.loyalty

import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable.CouponTrackable
import ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable.ViewCouponListTrackable

interface LoyaltyReporter {

    fun reportCoupon(couponId: String)

    fun clearLoyalty()

    fun trackCoupon(couponTrackable: CouponTrackable)

    fun trackCouponList(couponListTrackable: ViewCouponListTrackable)
}
