/*
 * Holds exactly one instance of each of the five subscription variants, so no channel–topic pair
 * can be absent.
 */
package ru.melvilor.dmbonus.model.domain.cabinet.subscription

data class UserSubscriptions(
    val melvilorPush: Subscription.MelviLorPush,
    val zoozavrPush: Subscription.ZoozavrPush,
    val melvilorEmail: Subscription.MelviLorEmail,
    val zoozavrEmail: Subscription.ZoozavrEmail,
    val smsMelvilor: Subscription.MelviLorSms
)
