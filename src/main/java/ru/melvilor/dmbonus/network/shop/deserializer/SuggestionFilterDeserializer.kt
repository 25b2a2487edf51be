/*
 * Builds a Filter only when the element is a JSON object; null, arrays and primitives all yield
 * null instead of an exception.
 */
package ru.melvilor.dmbonus.network.shop.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import ru.melvilor.dmbonus.model.searchsuggestion.Filter

class SuggestionFilterDeserializer : JsonDeserializer<Filter?> {

    val gson = Gson()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Filter? {
        return json?.let {
            if (it is JsonObject) {
                // A fresh default Gson parses the object, not the context, so adapters registered
                // on the calling Gson do not apply inside Filter.
                return Gson().fromJson(it.asJsonObject, Filter::class.java)
            }
            return null
        }
    }
}
