/*
 * Converts PaymentStatus2 to and from its JSON string form for Gson, passing null through
 * unchanged in both directions.
 */
package ru.tinkoff.acquiring.sdk.utils.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.tinkoff.acquiring.sdk.models.enums.PaymentStatus2

class PaymentStatusSerializer : JsonSerializer<PaymentStatus2?>, JsonDeserializer<PaymentStatus2?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): PaymentStatus2? {
        return if (element != null) {
            // Every string goes to PaymentStatus2.fromString with no format check here, so that
            // method alone decides how unknown text is handled.
            val value = element.asString
            PaymentStatus2.fromString(value)
        } else {
            null
        }
    }

    override fun serialize(
        src: PaymentStatus2?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return if (src != null) {
            // Writes the value's toString, which deserialize reads back only if fromString accepts
            // that same text.
            JsonPrimitive(src.toString())
        } else {
            null
        }
    }
}
