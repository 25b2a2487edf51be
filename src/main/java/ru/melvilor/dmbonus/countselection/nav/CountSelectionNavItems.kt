/*
 * Registers the count selection screen with navigation as a single destination, shown as a dialog
 * that hosts CountSelectionFragment.
 */
package ru.melvilor.dmbonus.countselection.nav

import ru.melvilor.dmbonus.countselection.presentation.CountSelectionFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class CountSelectionNavItems : NavDestinationSource {
    /**
     * CountSelectionNavigatorImpl passes this actionId to navigate, so the two ids must stay in
     * step. destinationId names the dialog itself.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                actionId = R.id.action_global_open_count_selection,
                destinationId = R.id.global_count_selection,
                type = DmNavDestination.Type.DialogType(CountSelectionFragment::class)
            ),
        )
}
