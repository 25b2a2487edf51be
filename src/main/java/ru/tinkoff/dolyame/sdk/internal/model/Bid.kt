/*
 * Plain value type that gathers one bid's identifiers, keys, stage, parties, scoring result,
 * payment schedule, saved cards and rejection details.
 */
package ru.tinkoff.dolyame.sdk.internal.model

internal data class Bid(
    val bidId: String,
    val link: String,
    val customerKey: String?,
    val publicKey: String,
    val terminalKey: String,
    val stage: BidStage,
    val autofill: Party?,
    val client: Party?,
    val scoring: BidStatus2,
    val paymentInfo: ArrayList<PaymentSchedule>,
    val cards: ArrayList<Card2>,
    val rejectionInfo: Map<String, String>
)
