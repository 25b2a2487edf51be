/*
 * Holds the app context and the id helpers, with a session id that starts empty and a cached
 * language.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers

import android.content.Context
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.DeviceIdProvider
import ru.pellalor.platform.clickstream.clickstreamlite.internal.data.providers.helpers.SessionProvider

internal class ProfileProvider(
    val appContext: Context,
    private val deviceIdProvider: DeviceIdProvider,
    private val sessionProvider: SessionProvider,
) {

    /**
     * LanguageProvider resolves it from appContext on the first read, and the result is then
     * cached.
     */
    val language: String by lazy(LanguageProvider(this))

    var sessionId: String = ""
}
