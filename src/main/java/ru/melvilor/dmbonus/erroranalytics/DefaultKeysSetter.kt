package ru.melvilor.dmbonus.erroranalytics

import com.google.firebase.crashlytics.KeyValueBuilder

/**
 * Blanks the error, url and request-id keys so values from an earlier report are not attached to
 * this one.
 */
class DefaultKeysSetter : (KeyValueBuilder) -> Unit {
    override fun invoke(p1: KeyValueBuilder) {
        p1.key("error", "")
        p1.key("url", "")
        p1.key("request-id", "")
    }
}
