/*
 * Serialize-only Gson adapter that turns a non-null Taxation into a JSON string primitive holding
 * its toString text. Reading a Taxation back is not handled by this class.
 */
package ru.tinkoff.acquiring.sdk.utils.serialization

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import ru.tinkoff.acquiring.sdk.models.enums.Taxation

class TaxationSerializer : JsonSerializer<Taxation> {
    override fun serialize(
        src: Taxation,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
