/*
 * Closed set of subscription states for a product: none (with its title), subscribed (with a
 * notification id), or processing. Every state carries productId.
 */
package ru.melvilor.dmbonus.domain.model

sealed class ProductSubscriptionState {
    data class NoSubscription(val productId: String, val productTitle: String): ProductSubscriptionState()
    data class Subscription(val notificationId: String, val productId: String): ProductSubscriptionState()
    data class Processing(val productId: String): ProductSubscriptionState()
}
