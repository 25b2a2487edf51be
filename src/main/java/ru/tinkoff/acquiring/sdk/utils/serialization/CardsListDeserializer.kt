/*
 * Accepts a card-list payload in two shapes. A JSON object is mapped field by field onto
 * GetCardListResponse. Any other element is parsed as a Card array through the context and
 * replaced by a fixed response.
 */
package ru.tinkoff.acquiring.sdk.utils.serialization

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

import ru.tinkoff.acquiring.sdk.models.Card
import ru.tinkoff.acquiring.sdk.responses.GetCardListResponse

class CardsListDeserializer : JsonDeserializer<Any?> {
    /**
     * This is a plain Gson without the caller's registered adapters, so the object branch uses
     * default field mapping instead of going back through the context.
     */
    @JvmField
    val gson = Gson()

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any? {
        return if (json.isJsonObject) {
            gson.fromJson(json, GetCardListResponse::class.java)
        } else {
            // A bare card array is parsed for validation and reported as a successful response
            val cards: Array<Card> = context.deserialize(json, Array<Card>::class.java)
            GetCardListResponse("0", true)
        }
    }
}
