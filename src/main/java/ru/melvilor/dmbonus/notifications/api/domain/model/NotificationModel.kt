/*
 * Domain view of one notification, with a typed filter, a Date and a delivered flag that the
 * storage row does not have.
 */
package ru.melvilor.dmbonus.notifications.api.domain.model

import java.util.Date

data class NotificationModel(
    val uniqueKey: String,
    val uniqueCode: Int?,
    val title: String,
    val body: String,
    val filter: NotificationFilter?,
    val date: Date,
    val kind: String,
    val deepLink: String,
    val copyText: String?,
    val isViewed: Boolean,
    val isDelivered: Boolean
) {
    /**
     * Each object carries a fixed name string, for example CodeFilter is "promo" and PromoFilter
     * is "action".
     */
    sealed class NotificationFilter(val name: String) {
        data object PromoFilter : NotificationFilter("action")
        data object OrderFilter : NotificationFilter("order")
        data object CodeFilter : NotificationFilter("promo")
        data object OtherFilter : NotificationFilter("other")
        data object NoneFilter : NotificationFilter("none")
    }
}
