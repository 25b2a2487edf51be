/*
 * Reads a UniversalInfoState from the start arguments and publishes it through a read-only
 * StateFlow for observers.
 */
package ru.melvilor.dmbonus.basket.presentation.universalinfo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.deeplink.DeepLinkHandler
import ru.melvilor.dmbonus.model.UniversalInfoState

class UnivarsalInfoViewModel(val deepLink: DeepLinkHandler) : BaseViewModel() {

    /**
     * Holds null until start runs, and stays null if the key is missing or holds another type.
     */
    val stateFlow = MutableStateFlow<UniversalInfoState?>(null)
    val state: StateFlow<UniversalInfoState?> = stateFlow

    /**
     * Must be assigned before any read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var analytics: Analytics.AnalyticsScreen

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        // From API 33 the typed getParcelable is used; older devices use the untyped call, where
        // the as? cast turns a wrong type into null.
        stateFlow.value = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable("UNIVERSAL_INFO_STATE_KEY", UniversalInfoState::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>("UNIVERSAL_INFO_STATE_KEY") as? UniversalInfoState
        }
    }
}
