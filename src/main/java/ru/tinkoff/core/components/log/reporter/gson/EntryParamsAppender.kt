package ru.tinkoff.core.components.log.reporter.gson

import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

/**
 * LogEntryGsonAdapter calls this last, so appended keys replace same-named ones already added.
 */
interface EntryParamsAppender {

    /**
     * Extracts params from [params] and appends to [jsonObject]
     */
    fun appendParams(
        jsonObject: JsonObject,
        params: Map<String, Any>?,
        context: JsonSerializationContext
    )
}
