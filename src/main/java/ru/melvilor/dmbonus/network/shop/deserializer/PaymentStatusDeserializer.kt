/*
 * Translates the server's payment status string into the PaymentStatus hierarchy, grouping
 * outcomes under successful, refund, in-process, failure and unknown.
 */
package ru.melvilor.dmbonus.network.shop.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus

class PaymentStatusDeserializer : JsonDeserializer<PaymentStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentStatus {
        // Missing or non-string values become null here and so reach the else branch.
        val text = json?.let { runCatching { it.asString }.getOrNull() }?.lowercase(Locale.US)
        // Matching ignores case, e.g. "Partial_Refund" becomes Refund.Partial; both "subscription"
        // and "subsription" map to Successful.Hold, and any unlisted text maps to Unknown.
        return when (text) {
            "success" -> PaymentStatus.Successful.Success
            "failure" -> PaymentStatus.Failure
            "refund" -> PaymentStatus.Refund.Full
            "partial_refund" -> PaymentStatus.Refund.Partial
            "awaiting" -> PaymentStatus.InProcess
            "subscription" -> PaymentStatus.Successful.Hold
            "subsription" -> PaymentStatus.Successful.Hold
            "unknown" -> PaymentStatus.Unknown
            else -> PaymentStatus.Unknown
        }
    }
}
