/*
 * Registers the location feature's two destinations with the navigation system, pairing each
 * global action id with a destination id and the screen class to show.
 */
package ru.melvilor.dmbonus.selectlocation.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.selectlocation.presentation.selectlocation.SelectLocationFragment
import ru.melvilor.dmbonus.selectlocation.presentation.selectregion.SelectRegionFragment
import ru.melvilor.dmbonus.zoo.R

class SelectLocationNavActions : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // These action ids must match the ones NavSelectLocationNavigation navigates with; the
        // region picker is a DialogType and the location screen a plain fragment.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_open_select_location,
                destinationId = R.id.global_select_location,
                type = DmNavDestination.Type.FragmentType(SelectLocationFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_open_select_region_bottom_sheet,
                destinationId = R.id.global_select_region_bottom_sheet,
                type = DmNavDestination.Type.DialogType(SelectRegionFragment::class)
            )
        )
    }

}
