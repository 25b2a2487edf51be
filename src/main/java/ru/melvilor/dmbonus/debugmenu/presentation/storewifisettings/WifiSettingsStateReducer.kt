package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import ru.melvilor.dmbonus.ext.hideKeyboard
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationFragment

/**
 * Kind 0 builds the starting UI state from the view model's stored credentials. Any other kind
 * closes the location picker.
 */
class WifiSettingsStateReducer(private val target: Any, private val kind: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (kind) {
            // Local values stay enabled only when both stored credentials are present
            0 -> return ((target as WifiSettingsViewModel).run { UiState(wasConfigured && (ssid.isNotEmpty() && password.isNotEmpty()), ssid, password) })
            else -> {
                val selectLocationFragment = target as SelectLocationFragment
                // The keyboard is hidden before the router closes the screen with its request key.
                hideKeyboard(selectLocationFragment)
                val viewModel = selectLocationFragment.viewModel
                viewModel.selectLocationRouter.close(viewModel.getRequestKey())
                return Unit
            }
        }
    }
}
