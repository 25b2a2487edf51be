/*
 * Lifts a string "system" param to the top level of the entry JSON and nests all other params
 * under "params".
 */
package ru.tinkoff.core.components.log.reporter.gson

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

internal class SystemParamsAppender : EntryParamsAppender {
    /**
     * Extracts a string "system" param from [params] and appends to [jsonObject]
     * Other params appends to "params"
     */
    override fun appendParams(
        jsonObject: JsonObject,
        params: Map<String, Any>?,
        context: JsonSerializationContext
    ) {
        if (params != null) {
            val paramsObject = JsonObject()
            params.entries.forEach { (key, value) ->
                if (key == "system" && value is String) {
                    jsonObject.addProperty("system", value)
                } else {
                    paramsObject.add(key, context.serialize(value))
                }
            }
            // When the map is empty or holds only a string system param, no "params" key is added.
            if (paramsObject.size() > 0) {
                jsonObject.add("params", paramsObject)
            }
        }
    }
}
