/*
 * Builds the parameters for a coupon list view event. At construction, the list id and the
 * personal and general counts are each handed to putIfNotEmpty under a fixed key.
 */
package ru.melvilor.dmbonus.analytics2api.reporters.loyalty.trackable

import ru.melvilor.dmbonus.analytics2api.base.EventParams

data class ViewCouponListTrackable(
    val couponListId: String?,
    val personalCount: Int?,
    val generalCount: Int?
) : EventParams() {
    init {
        putIfNotEmpty(key = "coupon_list_id", value = couponListId)
        // The count keys differ from the property names: generalCount goes under cnt_generic.
        putIfNotEmpty(key = "cnt_personal", value = personalCount)
        putIfNotEmpty(key = "cnt_generic", value = generalCount)
    }
}
