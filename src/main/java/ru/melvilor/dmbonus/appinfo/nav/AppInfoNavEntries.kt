/*
 * Registers the app info screen as a navigation destination: the global app-info action leads to
 * the global app-info destination, which is shown as an AppInfoScreen fragment.
 */
package ru.melvilor.dmbonus.appinfo.nav

import ru.melvilor.dmbonus.appinfo.presentation.AppInfoScreen
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class AppInfoNavEntries : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_app_info_screen,
            destinationId = R.id.global_app_info,
            type = DmNavDestination.Type.FragmentType(clazz = AppInfoScreen::class)
        )
    )

}
