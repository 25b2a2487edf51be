/*
 * Chooses a notification's filter category from its kind string, and falls back to the deep link
 * path when the kind is empty.
 */
package ru.melvilor.dmbonus.notifications.data.db.mapper

import android.net.Uri
import ru.melvilor.dmbonus.deeplink.api.DeeplinkPatterns
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel

class NotificationFilterMapper(
    private val getDeepLinkPathPattern: DeeplinkPatterns
) {

    fun resolveKind(kind: String, deeplink: String): NotificationModel.NotificationFilter =
        if (kind.isEmpty()) {
            // The patterns are tried in order, confirm then status, and matches() needs the whole
            // path to match; a deep link with no path, or one that matches neither pattern, gives
            // NoneFilter.
            Uri.parse(deeplink).path?.let { path ->
                listOf(
                    getDeepLinkPathPattern.confirmPattern to
                        NotificationModel.NotificationFilter.PromoFilter,
                    getDeepLinkPathPattern.statusPattern to
                        NotificationModel.NotificationFilter.OrderFilter
                )
                    .find { filter -> filter.first.matcher(path).matches() }
                    ?.second
                    ?: NotificationModel.NotificationFilter.NoneFilter
            } ?: NotificationModel.NotificationFilter.NoneFilter
        } else {
            // The checks run top to bottom, so "promoaction_promocode", which is listed in both
            // promoKinds and promoCodeKinds, resolves to PromoFilter and never to CodeFilter; a
            // non-empty kind found in no list, even whitespace, becomes OtherFilter.
            when {
                promoKinds.contains(kind) -> NotificationModel.NotificationFilter.PromoFilter
                promoCodeKinds.contains(kind) -> NotificationModel.NotificationFilter.CodeFilter
                orderStatusKinds.contains(kind) -> NotificationModel.NotificationFilter.OrderFilter
                else -> NotificationModel.NotificationFilter.OtherFilter
            }
        }

    companion object {
        /**
         * Matching is exact and case-sensitive, so "child_birthday" would not match
         * "child_Birthday".
         */
        private val promoKinds = listOf(
            "promoaction_promocode",
            "promoaction",
            "promo_action",
            "child_Birthday",
            "registration_Birthday"
        )
        private val promoCodeKinds = listOf("promoaction_promocode", "promocode")
        private val orderStatusKinds = listOf("order_status")
    }
}
