/*
 * Turns a log entry into a Gson JSON object. It first adds the fixed fields, then the project
 * params, then the additional params from the provider, and finally the entry params through the
 * appender. A later add with the same key replaces the earlier value, so this order decides which
 * value wins.
 */
package ru.tinkoff.core.components.log.reporter.gson

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.text.DateFormat
import java.util.Date
import ru.tinkoff.core.components.log.LogEntry
import ru.tinkoff.core.components.log.ThreadLocalProperty
import ru.tinkoff.core.components.log.reporter.sage.SageAdditionalParams

internal class LogEntryGsonAdapter(
    private val sageAdditionalParamsProvider: () -> SageAdditionalParams,
    private val entryParamsAppender: EntryParamsAppender,
    dateFormatInitializer: () -> DateFormat
) : JsonSerializer<LogEntry> {

    private val dateFormat: DateFormat by ThreadLocalProperty(dateFormatInitializer)

    override fun serialize(src: LogEntry, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The provider is called on every serialization. Its result must serialize to a JSON
        // object, or the cast fails.
        val sageAdditionalJson = context.serialize(sageAdditionalParamsProvider() as SageAdditionalParams) as JsonObject
        val result = JsonObject()
        result.addProperty("message", src.message)
        result.addProperty("timestamp", src.timestamp)
        result.addProperty("tag", src.tag)
        result.addProperty(
            "level",
            when (src.level) {
                // Levels 1 and 2 both become DEBUG. Any value outside 1 to 6 throws, and the entry
                // fails to serialize.
                1, 2 -> "DEBUG"
                3 -> "INFO"
                4 -> "WARN"
                5 -> "ERROR"
                6 -> "FATAL"
                else -> throw IllegalArgumentException("Unknown log level!")
            }
        )
        var isIncludeClientTimestamp = true
        // The client timestamp is left out only when isTimeSynced is true. A missing key keeps it,
        // and a non-Boolean value fails the cast.
        if (src.params != null && src.params.containsKey("isTimeSynced")) {
            isIncludeClientTimestamp = !(src.params["isTimeSynced"] as Boolean)
        }
        if (isIncludeClientTimestamp) {
            // This is the time of serialization, not of logging, so it can differ from timestamp.
            result.addProperty("clientTimestamp", dateFormat.format(Date()))
        }
        result.addProperty("appVersion", src.appVersion)
        src.projectParams?.entries?.forEach {
            result.add(it.key, context.serialize(it.value))
        }
        // These keys can overwrite the fixed fields and project params added above.
        sageAdditionalJson.entrySet().forEach { result.add(it.key, it.value) }
        entryParamsAppender.appendParams(result, src.params, context)
        return result
    }
}
