/*
 * Sets the "error" key to the given message and clears url and request-id;
 * CrashlyticsUncaughtHandler uses it for uncaught exceptions.
 */
package ru.melvilor.dmbonus.erroranalytics.utils

import com.google.firebase.crashlytics.KeyValueBuilder

class CrashlyticsKeySetter(
    private val errorMessage: String
) : (KeyValueBuilder) -> Unit {
    override fun invoke(builder: KeyValueBuilder) {
        builder.key("error", errorMessage)
        builder.key("url", "")
        builder.key("request-id", "")
    }
}
