/*
 * Clears the error, url and request-id Crashlytics keys by setting each one to an empty string.
 */
package ru.melvilor.dmbonus.erroranalytics

import com.google.firebase.crashlytics.KeyValueBuilder

class DefaultKeysSetter : (KeyValueBuilder) -> Unit {
    override fun invoke(builder: KeyValueBuilder) {
        builder.key("error", "")
        builder.key("url", "")
        builder.key("request-id", "")
    }
}
