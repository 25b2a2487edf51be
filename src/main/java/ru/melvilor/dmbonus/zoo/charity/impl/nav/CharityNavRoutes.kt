/*
 * Supplies the navigation layer with the charity module's three destinations. Each entry links a
 * global action id to a destination id and to the fragment class that draws that screen.
 * CharityNavigator navigates with the same action ids, so renaming an id here also means changing
 * it there.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.details.ZooCharityDetailsFragment
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.filter.ZooCharityFilterFragment
import ru.melvilor.dmbonus.zoo.charity.impl.presentation.screen.success.SuccessBottomSheetFragment

/**
 * Holds no state, so any instance returns the same three destinations in the same order.
 */
class CharityNavRoutes : NavDestinationSource {

    /**
     * The filter and success screens open as dialogs and the details screen as a full fragment. A
     * new list is built on every call.
     */
    override fun getDestinations(): List<DmNavDestination> =
        listOf(
            DmNavDestination(
                actionId = R.id.action_global_zoo_charity_filter_values_dialog,
                destinationId = R.id.global_zoo_charity_filter_values_dialog,
                type = DmNavDestination.Type.DialogType(ZooCharityFilterFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_zoo_charity_details,
                destinationId = R.id.global_zoo_charity_details,
                type = DmNavDestination.Type.FragmentType(ZooCharityDetailsFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_zoo_charity_success_page,
                destinationId = R.id.global_zoo_charity_success_page,
                type = DmNavDestination.Type.DialogType(SuccessBottomSheetFragment::class)
            )
        )
}
