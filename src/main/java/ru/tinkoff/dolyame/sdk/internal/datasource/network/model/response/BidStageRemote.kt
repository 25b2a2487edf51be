/*
 * Maps bid stage strings to enum constants; each SerialName gives the exact text that kotlinx
 * serialization reads from or writes to JSON.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.network.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class BidStageRemote {

    @SerialName("filling")
    FILLING,

    @SerialName("payment")
    PAYMENT,

    @SerialName("new")
    NEW,

    @SerialName("rejected")
    REJECTED,

    @SerialName("canceled")
    CANCELED,

    @SerialName("payment-fail")
    PAYMENT_FAIL,

    @SerialName("paid")
    PAID,

    @SerialName("attach")
    ATTACH,

    @SerialName("attach-success")
    ATTACH_SUCCESS,

    @SerialName("installment")
    INSTALLMENT,

    @SerialName("payment-without-installment")
    PAYMENT_WITHOUT_INSTALLMENT,

    @SerialName("error-timeout")
    ERROR_TIMEOUT,

    /**
     * Names are matched whole, not by prefix, so "rejected-limit-detailed" and "rejected-limit"
     * decode to separate constants.
     */
    @SerialName("rejected-limit-detailed")
    REJECTED_LIMIT_DETAILED,

    @SerialName("rejected-limit")
    REJECTED_LIMIT,

    @SerialName("rejected-overdue")
    REJECTED_OVERDUE,

    @SerialName("rejected-quantities")
    REJECTED_QUANTITIES,

    // The stages the bid page reports when it closes (WebViewBidInfoParser).
    @SerialName("approved")
    APPROVED,

    @SerialName("timeout")
    TIMEOUT,

    @SerialName("awaiting-ship")
    AWAITING_SHIP,

    @SerialName("awaiting-commit")
    AWAITING_COMMIT,

    @SerialName("awaiting-confirmation")
    AWAITING_CONFIRMATION,

    /**
     * With no SerialName this constant is encoded as "UNKNOWN"; kotlinx does not map unlisted
     * stage strings here by itself, and they fail to decode.
     */
    UNKNOWN
}
