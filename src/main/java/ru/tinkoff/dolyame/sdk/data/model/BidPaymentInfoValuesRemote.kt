/*
 * Holds a bid's payment details as one record that kotlinx.serialization can encode and decode.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.Serializable

/**
 * Only maskedPan, rebillId and cardType accept null; the other five fields have no defaults and
 * must be present.
 */
@Serializable
internal data class BidPaymentInfoValuesRemote(
    val paymentId: Long,
    val maskedPan: String?,
    val rebillId: String?,
    val cardType: String?,
    val operationType: String,
    val setDefault: String,
    val hookVersion: String,
    val paymentApp: String
)
