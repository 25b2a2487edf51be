/*
 * Carries a subscription's status, contact and topic as a Gson transport object, where
 * isSubscribed maps to the JSON key "subscribed"; the nested converter builds it from the domain
 * Subscription.
 */
package ru.melvilor.dmbonus.model.transport.cabinet.subscription

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.domain.cabinet.subscription.Subscription

data class SubscriptionDto(
    @field:SerializedName("subscribed") val isSubscribed: Boolean?, // статус подписки
    val contact: String?, // телефон\емейл
    val topic: String? // топик
) {

    class Converter {
        /**
         * Copies isEnabled into isSubscribed and unwraps contact and topic through their value
         * properties.
         */
        fun fromSubscription(subscription: Subscription) = SubscriptionDto(
            isSubscribed = subscription.isEnabled,
            contact = subscription.contact.value,
            topic = subscription.topic.value,
        )
    }
}
