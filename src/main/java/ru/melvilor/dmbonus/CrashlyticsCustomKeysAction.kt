/*
 * Writes fixed app version keys into a Crashlytics key builder, then hands the same builder to a
 * coroutine on the IO dispatcher to add further keys.
 */
package ru.melvilor.dmbonus

import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.KeyValueBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class CrashlyticsCustomKeysAction(private val viewModel: MainViewModel) : (KeyValueBuilder) -> Unit {
    override fun invoke(crashlyticsKeys: KeyValueBuilder) {
        crashlyticsKeys.key("app-version", "18.0.0")
        crashlyticsKeys.key("app-version-code", 1597901)
        // The coroutine runs in viewModelScope, so it is cancelled with the view model, and invoke
        // returns without waiting for it.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            CrashlyticsKeysCoroutine(viewModel, crashlyticsKeys).invoke()
        }
    }
}
