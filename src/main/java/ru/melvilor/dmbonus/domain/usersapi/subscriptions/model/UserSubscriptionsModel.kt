/*
 * Holds thirteen subscription entries for a user, one per prefix and channel pair.
 */
package ru.melvilor.dmbonus.domain.usersapi.subscriptions.model

/**
 * Every property has its own nested Subscription type rather than a shared one. The answers prefix
 * appears only with push, while the other three prefixes each cover push, email, sms and viber.
 */
data class UserSubscriptionsModel(
    val melvilorPush: Subscription.MelviLorPush,
    val zoozavrPush: Subscription.ZoozavrPush,
    val answersPush: Subscription.AnswersPush,
    val melvilorEmail: Subscription.MelviLorEmail,
    val zoozavrEmail: Subscription.ZoozavrEmail,
    val melvilorSms: Subscription.MelviLorSms,
    val zoozavrSms: Subscription.ZoozavrSms,
    val melvilorViber: Subscription.MelviLorViber,
    val zoozavrViber: Subscription.ZoozavrViber,
    val eshePush: Subscription.EshePush,
    val esheEmail: Subscription.EsheEmail,
    val esheSms: Subscription.EsheSms,
    val esheViber: Subscription.EsheViber
)
