/*
 * Holds the decoded network reply for a bid, which kotlinx.serialization builds from JSON into
 * this class and its nested remote types.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key app_id fills bidId. Replies missing bidId, link, publicKey or terminal fail to
 * decode, since these have no defaults. A missing stage becomes UNKNOWN and other missing fields
 * become null.
 */
@Serializable
internal data class BidResponse(
    @SerialName("app_id")
    val bidId: String,
    val stage: BidStageRemote = BidStageRemote.UNKNOWN,
    val link: String,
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
