/*
 * Supplies the cancel-confirmation screen to the navigation setup as a NavDestinationSource,
 * returning exactly one destination.
 */
package ru.melvilor.dmbonus.cancelconfirmation.nav

import ru.melvilor.dmbonus.cancelconfirmation.CancelConfirmationFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class CancelConfirmationDestinations: NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        // Pairs the action id that CancelBonusInfoNavigator navigates with the global destination
        // id, shown as a CancelConfirmationFragment.
        return listOf(
            DmNavDestination(
                R.id.action_goto_order_cancel_confirmation,
                R.id.global_order_cancel_confirmation,
                DmNavDestination.Type.FragmentType(CancelConfirmationFragment::class)
            )
        )
    }
}
