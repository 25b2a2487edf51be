/*
 * Enum of bid stages, decoded from the JSON strings given in each SerialName.
 */
package ru.tinkoff.dolyame.sdk.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class BidStageRemote {
    @SerialName("filling") FILLING,
    @SerialName("payment") PAYMENT,
    @SerialName("new") NEW,
    @SerialName("rejected") REJECTED,
    @SerialName("canceled") CANCELED,
    @SerialName("payment-fail") PAYMENT_FAIL,
    @SerialName("paid") PAID,
    /**
     * Has no SerialName, so its JSON form is the literal UNKNOWN.
     */
    UNKNOWN
}
