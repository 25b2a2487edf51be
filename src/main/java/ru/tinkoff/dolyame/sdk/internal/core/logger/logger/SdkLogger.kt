package ru.tinkoff.dolyame.sdk.internal.core.logger.logger

import com.google.gson.Gson

/** The SDK's log serializer: writes log entries with the graph's shared Gson. */
internal class SdkLogger private constructor(private val gson: Gson) {

    companion object {
        fun create(gson: Gson): SdkLogger = SdkLogger(gson)
    }
}
