/*
 * Builds the parameters for a coupon event by handing the coupon name and personal marker to
 * putIfNotEmpty under fixed keys, once, at construction.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class CouponTrackable(
    val couponName: String?,
    val isPersonal: Int?
): EventParams() {

    init {
        putIfNotEmpty(key = "coupon_name", value = couponName)
        putIfNotEmpty(key = "is_personal", value = isPersonal)
    }
}
