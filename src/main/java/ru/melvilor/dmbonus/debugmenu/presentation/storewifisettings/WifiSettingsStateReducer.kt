package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings


/**
 * Kind 0 builds the starting UI state from the view model's stored credentials (the other kind,
 * the location picker's close merged in here, is not built).
 */
class WifiSettingsStateReducer(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Local values stay enabled only when both stored credentials are present
            else -> return ((target as WifiSettingsViewModel).run { UiState(wasConfigured && (ssid.isNotEmpty() && password.isNotEmpty()), ssid, password) })
        }
    }
}
