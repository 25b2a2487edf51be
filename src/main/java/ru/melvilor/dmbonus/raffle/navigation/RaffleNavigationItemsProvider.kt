/*
 * Registers one navigation destination: the global raffle dialog action, also used by
 * RaffleInfoSheetNavigator, leads to a dialog destination hosting RaffleInformationFragment and
 * shown without animation.
 */
package ru.melvilor.dmbonus.raffle.navigation

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.raffle.presentation.information.RaffleInformationFragment
import ru.melvilor.dmbonus.zoo.R

class RaffleNavigationItemsProvider : NavDestinationSource {

    /**
     * A new list is built on each call. The action id here must stay identical to the one
     * RaffleInfoSheetNavigator passes to navigate, or the two no longer refer to one destination.
     */
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_raffle_action_dialog_fragment,
                destinationId = R.id.global_raffle_action_dialog_fragment,
                type = DmNavDestination.Type.DialogType(RaffleInformationFragment::class),
                animation = DmNavDestination.Animation.None
            )
        )
    }
}
