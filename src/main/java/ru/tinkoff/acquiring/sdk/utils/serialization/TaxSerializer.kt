/*
 * Serialize-only Gson adapter that writes a non-null Tax as a JSON string holding its toString
 * text. Reading a Tax back is not handled here.
 */
package ru.tinkoff.acquiring.sdk.utils.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.tinkoff.acquiring.sdk.models.enums.Tax

class TaxSerializer : JsonSerializer<Tax> {
    override fun serialize(
        src: Tax, typeOfSrc: Type, context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
