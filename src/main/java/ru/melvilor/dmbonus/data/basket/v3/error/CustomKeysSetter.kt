/*
 * Fills the Crashlytics key builder with the cart error code name and the reporter's device id;
 * reading deviceId.value triggers the lazy preference read on first use.
 */
package ru.melvilor.dmbonus.data.basket.v3.error

import com.google.firebase.crashlytics.KeyValueBuilder

internal class CustomKeysSetter(private val errorMessage: String, private val reporter: CartErrorReporter) : Function1<KeyValueBuilder, Unit> {

    override fun invoke(keyValueBuilder: KeyValueBuilder) {
        keyValueBuilder.key("error", errorMessage)
        keyValueBuilder.key("device-id", reporter.deviceId.value)
    }

}
