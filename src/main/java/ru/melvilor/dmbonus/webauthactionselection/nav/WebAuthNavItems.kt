/*
 * Supplies one navigation destination: the global action id opens WebAuthActionSelectionFragment
 * as a dialog with no animation. WebAuthNavigator navigates with this same action id.
 */
package ru.melvilor.dmbonus.webauthactionselection.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.webauthactionselection.WebAuthActionSelectionFragment
import ru.melvilor.dmbonus.zoo.R

class WebAuthNavItems : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_web_auth_action_selection,
                destinationId = R.id.global_web_auth_action_selection,
                type = DmNavDestination.Type.DialogType(WebAuthActionSelectionFragment::class),
                animation = DmNavDestination.Animation.None
            ),
        )
    }
}
