/*
 * Tags each log entry with the SDK version and the host app's version name.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.logger.params

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import ru.tinkoff.core.components.log.reporter.gson.EntryParamsAppender
import ru.tinkoff.dolyame.sdk.internal.core.system.version.VersionProvider

internal class VersionParamsAppender(
    private val versionProvider: VersionProvider,
) : EntryParamsAppender {

    override fun appendParams(
        jsonObject: JsonObject,
        params: Map<String, Any>?,
        context: JsonSerializationContext,
    ) {
        // The SDK version is a fixed literal, not read at runtime.
        jsonObject.add("sdkVersion", JsonPrimitive("2.1.4"))
        // The host app's versionName is read from its package info on every entry.
        val versionName: String = versionProvider.packageInfo.versionName
        jsonObject.add(
            "appVersion",
            JsonPrimitive(versionName),
        )
    }
}
