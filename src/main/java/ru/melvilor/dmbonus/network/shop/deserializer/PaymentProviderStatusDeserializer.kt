/*
 * Maps a JSON string to PaymentProviderStatus by matching enum constant names case-insensitively,
 * falling back to UNAVAILABLE for null, non-string or unrecognized values.
 */
package ru.melvilor.dmbonus.network.shop.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale
import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus

class PaymentProviderStatusDeserializer : JsonDeserializer<PaymentProviderStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentProviderStatus {
        // asString throws for objects and arrays, and runCatching turns that into null; Locale.US
        // keeps lowercasing independent of the device locale.
        val text = json?.let { runCatching { it.asString }.getOrNull() }?.lowercase(Locale.US)
        return PaymentProviderStatus.values().firstOrNull { it.name.lowercase(Locale.US) == text }
            ?: PaymentProviderStatus.UNAVAILABLE
    }
}
