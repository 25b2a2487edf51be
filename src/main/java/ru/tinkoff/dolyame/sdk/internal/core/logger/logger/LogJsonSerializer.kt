/*
 * Serializes a log record into a flat JSON object. The fixed fields are written first, then the
 * extra parameters from the factory, and then the entry parameters that EntryParamsAppender adds.
 */
package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.EntryParamsAppender
import ru.tinkoff.dolyame.sdk.internal.core.logger.sage.SageAdditionalParamsFactory
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class LogJsonSerializer(
    private val sageAdditionalParamsProvider: SageAdditionalParamsFactory,
    private val entryParamsAppender: EntryParamsAppender,
) : JsonSerializer<ru.tinkoff.core.components.log.b> {
    /**
     * Shared by every serialize call; the pattern writes a numeric zone offset after the seconds.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale("RU"))

    override fun serialize(
        src: ru.tinkoff.core.components.log.b,
        typeOfSrc: Type,
        context: JsonSerializationContext,
    ): JsonElement {
        val jsonParams = context.serialize(sageAdditionalParamsProvider()) as JsonObject
        return JsonObject().apply {
            addProperty("message", src.d)
            addProperty("timestamp", src.b)
            addProperty("tag", src.c)
            addProperty(
                "level",
                when (src.a) {
                    // Numeric priorities 1 to 6 map to level names, with 1 and 2 both giving
                    // DEBUG; for example, 4 gives "WARN", while 0 or 7 throws.
                    1,
                    2,
                    -> "DEBUG"

                    3 -> "INFO"
                    4 -> "WARN"
                    5 -> "ERROR"
                    6 -> "FATAL"
                    else -> throw IllegalArgumentException("Unknown log level!")
                },
            )
            // Taken when serialize runs, so clientTimestamp can differ from the record's
            // "timestamp" value written above.
            val date = Date()
            addProperty("clientTimestamp", dateFormat.format(date))
            addProperty("throwableMessage", src.e)

            // Copied after the fixed fields, so a factory key such as "tag" replaces the value
            // written above.
            jsonParams.entrySet().forEach {
                add(it.key, it.value)
            }

            entryParamsAppender.append(this, src.g, context)
        }
    }
}
