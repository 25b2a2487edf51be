package ru.melvilor.dmbonus.model.transport.cabinet.subscription

import fg.b_2
import ru.melvilor.dmbonus.model.domain.cabinet.subscription.Subscription

data class SubscriptionDto(
    @field:b_2("subscribed") val isSubscribed: Boolean?, // статус подписки
    val contact: String?, // телефон\емейл
    val topic: String? // топик
) {

    class Converter {
        /**
         * Copies isEnabled into isSubscribed and unwraps contact and topic to their plain value
         * strings.
         */
        fun fromSubscription(subscription: Subscription) = SubscriptionDto(
            isSubscribed = subscription.isEnabled,
            contact = subscription.contact.value,
            topic = subscription.topic.value,
        )
    }
}
