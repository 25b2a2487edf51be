/*
 * Maps a provider status string onto the PaymentProviderStatus enum by comparing lowercase names.
 * Any missing, non-string or unmatched value becomes UNAVAILABLE.
 */
package ru.melvilor.dmbonus.network.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.util.Locale
import ru.melvilor.dmbonus.model.domain.payment.PaymentProviderStatus

class PaymentProviderStatusDeserializer : JsonDeserializer<PaymentProviderStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): PaymentProviderStatus {
        // asString throws on objects and arrays, so runCatching sends them, like null, to the
        // fallback. Locale.US keeps the lowercasing the same under every device locale.
        return runCatching { json?.asString }.getOrNull()?.lowercase(Locale.US)
            ?.let { shortNameFromApi ->
                PaymentProviderStatus.values().firstOrNull {
                    it.name.lowercase(Locale.US) == shortNameFromApi
                }
            } ?: PaymentProviderStatus.UNAVAILABLE
    }
}
