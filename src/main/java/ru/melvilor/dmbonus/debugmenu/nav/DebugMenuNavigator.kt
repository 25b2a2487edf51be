/*
 * Turns the debug menu's actions into navigation calls on the given NavigationHost. Each method
 * opens one screen registered in DebugMenuDestinations by its global action id, and adds a Bundle
 * of arguments where the screen needs data.
 */
package ru.melvilor.dmbonus.debugmenu.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.debugmenu.api.DebugMenuActions
import ru.melvilor.dmbonus.debugmenu.api.model.AbDetailsContentType
import ru.melvilor.dmbonus.debugmenu.api.model.FeatureFlagDataModel
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.zoo.R

class DebugMenuNavigator(
    private val navigatorDelegate: NavigationHost,
) : DebugMenuActions {

    override fun resetOverrides() {
        navigatorDelegate.navigate(R.id.action_global_snowplow_settings)
    }

    override fun refreshFlags() {
        navigatorDelegate.navigate(R.id.action_global_store_wifi_settings)
    }

    override fun clearCache() {
        navigatorDelegate.navigate(R.id.action_global_sigma_unleash_data)
    }

    override fun updateFeatureFlag(flagData: FeatureFlagDataModel) {
        // The opened dialog can find the model only under this exact key string, so the key must
        // match wherever these arguments are read.
        val args = bundleOf("FEATURE_FLAG_DATA_MODEL" to flagData)
        navigatorDelegate.navigate(R.id.action_global_feature_flag_edit_dialog, args)
    }

    override fun selectContentType(abFlagsContentType: AbDetailsContentType) {
        val args = bundleOf("AB_CONFIG_CONTENT_TYPE" to abFlagsContentType)
        navigatorDelegate.navigate(R.id.action_global_sigma_unleash_details, args)
    }

    override fun setAbTestingEnabled(enabled: Boolean) {
        val args = bundleOf("IS_LIGHT_DEBUG_MENU" to enabled)
        // Opens the debug menu screen itself, with the flag passed under the IS_LIGHT_DEBUG_MENU
        // key.
        navigatorDelegate.navigate(R.id.action_global_debug_menu, args)
    }
}
