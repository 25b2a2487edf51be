/*
 * Builds the user's fixed set of five subscription flags from a list response by looking up each
 * topic and contact pair among the returned records.
 */
package ru.melvilor.dmbonus.model.converter.subscription

import ru.melvilor.dmbonus.model.domain.cabinet.subscription.Subscription
import ru.melvilor.dmbonus.model.domain.cabinet.subscription.UserSubscriptions
import ru.melvilor.dmbonus.model.transport.ListResponse
import ru.melvilor.dmbonus.model.transport.cabinet.subscription.SubscriptionDto

class UserSubscriptionsConverter {

    fun fromResponse(response: ListResponse<SubscriptionDto>): UserSubscriptions {
        // Arguments are positional and must follow the UserSubscriptions constructor order; SMS is
        // looked up only for the MELVILOR topic.
        return UserSubscriptions(
            Subscription.MelviLorPush(
                response.isEnabled(Subscription.Topic.MELVILOR, Subscription.Contact.PUSH)
            ),
            Subscription.ZoozavrPush(
                response.isEnabled(Subscription.Topic.ZOOZAVR, Subscription.Contact.PUSH)
            ),
            Subscription.MelviLorEmail(
                response.isEnabled(Subscription.Topic.MELVILOR, Subscription.Contact.EMAIL)
            ),
            Subscription.ZoozavrEmail(
                response.isEnabled(Subscription.Topic.ZOOZAVR, Subscription.Contact.EMAIL)
            ),
            Subscription.MelviLorSms(
                response.isEnabled(Subscription.Topic.MELVILOR, Subscription.Contact.SMS)
            )
        )
    }

    private fun ListResponse<SubscriptionDto>.isEnabled(topic: Subscription.Topic, contact: Subscription.Contact): Boolean {
        // Takes the first record whose topic and contact strings equal the enum values. A null
        // resources list, no matching record or a null isSubscribed all give false, because only
        // an explicit true passes the == true test.
        return this.resources?.find {
            it.topic == topic.value && it.contact == contact.value
        }?.isSubscribed == true
    }
}
