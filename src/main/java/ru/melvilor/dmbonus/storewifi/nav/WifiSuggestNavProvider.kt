/*
 * Registers the Wi-Fi suggestion screen for navigation. getDestinations returns a single
 * destination that pairs the global action id with the screen id, shows WifiSuggestFragment and
 * uses the default animation.
 */
package ru.melvilor.dmbonus.storewifi.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestFragment
import ru.melvilor.dmbonus.zoo.R

class WifiSuggestNavProvider : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> = listOf(DmNavDestination(
            R.id.action_global_wifi_suggest_screen,
            R.id.global_wifi_suggest_screen,
            DmNavDestination.Type.FragmentType(WifiSuggestFragment::class),
            DmNavDestination.Animation.Default,
    ))
}
