/*
 * Adds the configured partners flow to log entries, but only once a local config exists that is
 * not NoPartnersFlow.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import ru.tinkoff.core.components.log.reporter.gson.EntryParamsAppender
import ru.tinkoff.dolyame.sdk.internal.data.LocalConfigHandler
import ru.tinkoff.dolyame.sdk.internal.model.NoPartnersFlow

/** The handler is taken when an entry is written: its local sources need the logger this appender serves. */
internal class PartnersFlowParamsAppender(
    localConfigHandlerLazy: Lazy<LocalConfigHandler>,
) : EntryParamsAppender {

    /**
     * Resolved on the first call to appendParams, not at construction.
     */
    private val localConfigHandler by localConfigHandlerLazy

    override fun appendParams(
        jsonObject: JsonObject,
        params: Map<String, Any>?,
        context: JsonSerializationContext,
    ) {
        // With no config, or with NoPartnersFlow, the key is left out of the entry entirely rather
        // than written empty.
        if (localConfigHandler.config != null && localConfigHandler.config !is NoPartnersFlow) {
            jsonObject.add(
                "partnersFlow",
                JsonPrimitive(localConfigHandler.currentConfig().partnersFlow.value),
            )
        }
    }
}
