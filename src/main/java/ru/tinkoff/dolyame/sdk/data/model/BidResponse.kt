/*
 * Holds a bid decoded from JSON with kotlinx.serialization; the payload's app_id key fills bidId,
 * and optional fields fall back to their defaults when absent.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * bidId, publicKey and terminal have no defaults, so decoding fails if any is missing; a missing
 * stage becomes UNKNOWN.
 */
@Serializable
internal data class BidResponse constructor(
    @SerialName("app_id")
    val bidId: String,
    val stage: BidStageRemote = BidStageRemote.UNKNOWN,
    val customerKey: String? = null,
    val publicKey: String,
    val terminal: String,
    val autofill: AutofillRemote? = null,
    val scoring: ScoringRemote? = null,
    val paymentInfo: List<PaymentRemote>? = null,
    val cards: List<CardRemote>? = null,
    val values: BidResponseValuesRemote? = null,
    val rejectionInfo: Map<String, String>? = null,
)
