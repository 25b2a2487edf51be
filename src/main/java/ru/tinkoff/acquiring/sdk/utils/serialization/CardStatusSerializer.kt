/*
 * Converts CardStatus to and from a one-character JSON string for Gson, with a null input mapping
 * to null in both directions.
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

import ru.tinkoff.acquiring.sdk.models.enums.CardStatus

class CardStatusSerializer : JsonSerializer<CardStatus?>, JsonDeserializer<CardStatus?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CardStatus? {
        val value = element?.asString
        return when {
            value != null -> {
                // Exactly one character is accepted. "A" goes to CardStatus.fromChar('A'), while
                // "" or "AB" throws JsonParseException carrying the raw value.
                if (value.length == 1) CardStatus.fromChar(value[0])
                else throw JsonParseException("Card Status has wrong format: $value")
            }
            else -> null
        }
    }

    override fun serialize(
        src: CardStatus?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return if (src != null) {
            // Writes whatever CardStatus.toString returns, so reading it back through deserialize
            // works only when that text is a single character.
            JsonPrimitive(src.toString())
        } else {
            null
        }
    }
}
