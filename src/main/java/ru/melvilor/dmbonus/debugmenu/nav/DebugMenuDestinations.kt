/*
 * Registers the debug menu's screens with the app's navigation. As a NavDestinationSource it
 * returns one DmNavDestination per screen, and each entry pairs a global action id, a destination
 * id and the class to show. Four entries open as fragments: the debug menu, the sigma chooser, the
 * sigma details and the store Wi-Fi settings. Two open as dialogs: the snowplow settings bottom
 * sheet and the feature flag edit dialog. DebugMenuNavigator navigates by these action ids, so an
 * id that is dropped or renamed here must change there too.
 */
package ru.melvilor.dmbonus.debugmenu.nav

import ru.melvilor.dmbonus.debugmenu.presentation.DebugMenuFragment
import ru.melvilor.dmbonus.debugmenu.presentation.featureflagsedit.FeatureFlagEditDialogFragment
import ru.melvilor.dmbonus.debugmenu.presentation.snowplowsettings.SnowplowSettingsBottomSheet
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.chooser.SigmaChooserFragment
import ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details.SigmaDataDetailsFragment
import ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings.WifiSettingsScreen
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class DebugMenuDestinations : NavDestinationSource {
    /**
     * Builds a new list on each call. Each entry gives the action id first and the destination id
     * second, and its Type decides whether the class is shown as a fragment or as a dialog.
     */
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                R.id.action_global_debug_menu,
                R.id.global_debug_menu,
                DmNavDestination.Type.FragmentType(
                    clazz = DebugMenuFragment::class
                )
            ),
            DmNavDestination(
                R.id.action_global_snowplow_settings,
                R.id.global_snowplow_settings,
                DmNavDestination.Type.DialogType(
                    clazz = SnowplowSettingsBottomSheet::class
                )
            ),
            DmNavDestination(
                R.id.action_global_sigma_unleash_data,
                R.id.global_sigma_unleash_data,
                DmNavDestination.Type.FragmentType(
                    clazz = SigmaChooserFragment::class
                )
            ),
            DmNavDestination(
                R.id.action_global_sigma_unleash_details,
                R.id.global_sigma_unleash_details,
                DmNavDestination.Type.FragmentType(
                    clazz = SigmaDataDetailsFragment::class
                )
            ),
            DmNavDestination(
                R.id.action_global_feature_flag_edit_dialog,
                R.id.global_feature_flag_edit_dialog,
                DmNavDestination.Type.DialogType(
                    clazz = FeatureFlagEditDialogFragment::class
                )
            ),
            DmNavDestination(
                R.id.action_global_store_wifi_settings,
                R.id.global_store_wifi_settings,
                DmNavDestination.Type.FragmentType(
                    clazz = WifiSettingsScreen::class
                )
            )
        )
    }
}
