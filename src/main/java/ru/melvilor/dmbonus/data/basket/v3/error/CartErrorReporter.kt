/*
 * Reports a cart load failure to Crashlytics as a CartLoadException holding the error message,
 * after tagging the report with shared keys and with the error code name and device id.
 * CustomKeysSetter reads deviceId back from this reporter, so the preference lookup runs at most
 * once per instance.
 */
package ru.melvilor.dmbonus.data.basket.v3.error

import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import ru.melvilor.dmbonus.domain.cart.model.CartErrorModel
import ru.melvilor.dmbonus.ext.CrashlyticsKeysInitializer
import ru.melvilor.dmbonus.preferences.AppPreferences

class CartErrorReporter(private val dmPreferences: AppPreferences) {

    /**
     * Read from the preferences on first access (empty when none is stored); afterwards the
     * cached value is reused.
     */
    val deviceId = lazy {
        dmPreferences.getString("current_device_id_key", "")
    }

    fun reportError(error: CartErrorModel) {
        val errorMessage = error.code.nameFromApi
        val exception = CartLoadException(errorMessage = error.message)
        Firebase
            .crashlytics
            .apply {
                // Both key sets are applied before recordException so that they go with this
                // report.
                setCustomKeys(CrashlyticsKeysInitializer())
                setCustomKeys(CustomKeysSetter(errorMessage = errorMessage, reporter = this@CartErrorReporter))
                recordException(exception)
            }
    }

    data class CartLoadException(val errorMessage: String) : RuntimeException()

}
