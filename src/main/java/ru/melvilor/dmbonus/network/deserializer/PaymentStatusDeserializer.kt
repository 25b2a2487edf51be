/*
 * Turns a payment status string into a PaymentStatus subtype. The input is lowercased and then
 * matched against the companion constants. Null input, input that is not a string, and any
 * unlisted text all end as Unknown.
 */
package ru.melvilor.dmbonus.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus

class PaymentStatusDeserializer : JsonDeserializer<PaymentStatus> {

    companion object {
        const val PAYMENT_STATUS_SUCCESS = "success"
        const val PAYMENT_STATUS_UNKNOWN = "unknown"
        const val PAYMENT_STATUS_AWAITING = "awaiting"
        const val PAYMENT_STATUS_PARTIAL_REFUND = "partial_refund"
        const val PAYMENT_STATUS_FAILURE = "failure"
        const val PAYMENT_STATUS_REFUND = "refund"
        const val PAYMENT_STATUS_HOLD_SUBSCRIPTION = "subscription"
        /**
         * A second spelling is also accepted, and both spellings map to Successful.Hold.
         */
        const val PAYMENT_STATUS_HOLD_SUBSRIPTION = "subsription"
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PaymentStatus {
        // Lowercasing first makes the match ignore case: SUCCESS becomes success, which gives
        // Successful.Success. runCatching turns a non-primitive element into null.
        val value = runCatching { json?.asString }.getOrNull()?.lowercase(Locale.US)
        return when (value) {
            PAYMENT_STATUS_SUCCESS -> PaymentStatus.Successful.Success
            PAYMENT_STATUS_HOLD_SUBSCRIPTION, PAYMENT_STATUS_HOLD_SUBSRIPTION -> PaymentStatus.Successful.Hold
            PAYMENT_STATUS_AWAITING -> PaymentStatus.InProcess
            PAYMENT_STATUS_FAILURE -> PaymentStatus.Failure
            PAYMENT_STATUS_REFUND -> PaymentStatus.Refund.Full
            PAYMENT_STATUS_PARTIAL_REFUND -> PaymentStatus.Refund.Partial
            // Listed on its own, though the else branch gives the same Unknown.
            PAYMENT_STATUS_UNKNOWN -> PaymentStatus.Unknown
            else -> PaymentStatus.Unknown
        }
    }

}
