/*
 * Gson serializer that writes a PaymentStatus as a single JSON string. The when maps each status
 * object to a server code, and folds InstorePlusDeliveryFailed, Unknown and a null source into
 * "unknown".
 */
package ru.melvilor.dmbonus.network.serializer

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.melvilor.dmbonus.model.domain.payment.PaymentStatus

class PaymentStatusSerializer: JsonSerializer<PaymentStatus> {

    override fun serialize(
        src: PaymentStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // The when has no else branch, so adding a PaymentStatus case stops compilation until it
        // gets a code here.
        val status = when (src) {
            PaymentStatus.Failure -> "failure"
            PaymentStatus.InProcess -> "awaiting"
            PaymentStatus.Refund.Full -> "refund"
            PaymentStatus.Refund.Partial -> "partial_refund"
            // Hold is sent as "subscription", not as a hold-specific code.
            PaymentStatus.Successful.Hold -> "subscription"
            PaymentStatus.Successful.Success -> "success"
            PaymentStatus.InstorePlusDeliveryFailed, PaymentStatus.Unknown, null -> "unknown"
        }
        // The result is never null despite the nullable return type, even for a null source.
        return JsonPrimitive(status)
    }
}
