/*
 * Fragment for the Wi-Fi suggestion screen. It takes its Compose content from
 * WifiSuggestComposables, reports under the WifiSuggestFragment analytics screen name and sets the
 * base_light4 background colour resource.
 */
package ru.melvilor.dmbonus.storewifi.presentation

import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker
import ru.melvilor.dmbonus.zoo.R

class WifiSuggestFragment : HiltWifiFragment(), ViewMarker {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.WifiSuggestFragment

    override val screenContent: @Composable () -> Unit = WifiSuggestComposables.screenContent

    override val defaultBackgroundColor: Int = R.color.base_light4
}
