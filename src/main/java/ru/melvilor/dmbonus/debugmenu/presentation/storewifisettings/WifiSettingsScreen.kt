/*
 * Screen class on StoreWifiSettingsHiltFragment that reports WifiSettingsFragment as its analytics
 * name, uses base_light4 as its default background and shows wifiSettingsScreen() with default
 * arguments.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.storewifisettings

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

internal class WifiSettingsScreen :
    StoreWifiSettingsHiltFragment(),
    ViewMarker {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.WifiSettingsFragment

    override val screenContent: @Composable () -> Unit = { wifiSettingsScreen() }

    override val defaultBackgroundColor: Int = R.color.base_light4
}
