/*
 * Registers the full-screen error destination: the action id that FullscreenErrorNavigator
 * navigates with resolves to a fragment screen hosting FullscreenErrorFragment.
 */
package ru.melvilor.dmbonus.fullscreenerror.nav

import ru.melvilor.dmbonus.fullscreenerror.presentation.FullscreenErrorFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class FullscreenErrorNavProvider : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_fullscreen_error,
                destinationId = R.id.global_fullscreen_error,
                type = DmNavDestination.Type.FragmentType(FullscreenErrorFragment::class),
            ),
        )
    }
}
