/*
 * Seeds the Crashlytics custom keys with empty values, one general error key and five for network
 * request details, through the KeyValueBuilder passed to invoke.
 */
package ru.melvilor.dmbonus.ext

import com.google.firebase.crashlytics.KeyValueBuilder

class CrashlyticsKeysInitializer : (KeyValueBuilder) -> Unit {

    override operator fun invoke(builder: KeyValueBuilder) {
        builder.key("error", "")

        //network errors
        builder.key("url", "")
        builder.key("request-id", "")
        builder.key("network-cookies-new", "")
        builder.key("network-cookies-saved", "")
        builder.key("network-cookies-url", "")
    }
}
