package ru.melvilor.dmbonus.erroranalytics.utils

import com.google.firebase.crashlytics.KeyValueBuilder

/**
 * The same keys as the default reset, but error carries the crash message.
 */
class CrashlyticsKeySetter(
    private val errorMessage: String
) : (KeyValueBuilder) -> Unit {
    override fun invoke(p1: KeyValueBuilder) {
        p1.key("error", errorMessage)
        p1.key("url", "")
        p1.key("request-id", "")
    }
}
