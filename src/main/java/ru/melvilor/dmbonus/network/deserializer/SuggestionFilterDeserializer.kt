/*
 * Deserializes a JSON object into Filter with a plain Gson instance, and yields null when the
 * element is null or not an object.
 */
package ru.melvilor.dmbonus.network.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import ru.melvilor.dmbonus.model.searchsuggestion.Filter
import java.lang.reflect.Type

class SuggestionFilterDeserializer : JsonDeserializer<Filter> {

    val gson: Gson = Gson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Filter? {
        // The Gson built here has no adapters registered, so Filter is filled by default field
        // mapping, and arrays or primitives never reach it.
        if (json != null && json.isJsonObject) return Gson().fromJson(json.asJsonObject, Filter::class.java)
        return null
    }

}
