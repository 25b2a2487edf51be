/*
 * Applies one switch change optimistically: the pending model gets the toggled subscription, then
 * the update request starts; SubscriptionUpdateAction later either stores the returned model or
 * rolls pending back to saved.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.Subscription

class SubscriptionToggleReference(private val receiver: PersonalDataSettingsViewModel) : (Subscription) -> Unit {
    override fun invoke(subscription: Subscription) {
        val current = receiver.pendingSubscriptions
        // Each subtype replaces only its own field in a copy, and with no pending model the result
        // is null. The when is an expression without else, so a new Subscription subtype will not
        // compile until it gets a branch.
        val model = when (subscription) {
            is Subscription.MelviLorPush -> current?.copy(melviLorPush = subscription)
            is Subscription.ZoozavrPush -> current?.copy(zoozavrPush = subscription)
            is Subscription.AnswersPush -> current?.copy(answersPush = subscription)
            is Subscription.MelviLorEmail -> current?.copy(melviLorEmail = subscription)
            is Subscription.ZoozavrEmail -> current?.copy(zoozavrEmail = subscription)
            is Subscription.MelviLorSms -> current?.copy(melviLorSms = subscription)
            is Subscription.ZoozavrSms -> current?.copy(zoozavrSms = subscription)
            is Subscription.MelviLorViber -> current?.copy(melviLorViber = subscription)
            is Subscription.ZoozavrViber -> current?.copy(zoozavrViber = subscription)
            is Subscription.EshePush -> current?.copy(eshePush = subscription)
            is Subscription.EsheEmail -> current?.copy(esheEmail = subscription)
            is Subscription.EsheSms -> current?.copy(esheSms = subscription)
            is Subscription.EsheViber -> current?.copy(esheViber = subscription)
        }
        receiver.pendingSubscriptions = model
        receiver.safeSubscribe(null, SubscriptionUpdateAction(receiver, subscription))
    }
}
