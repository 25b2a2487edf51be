/*
 * Registers the two bottom sheet destinations of the address flow, so that the global action ids
 * used by RequiredAddressApiImpl map to fragment classes. Each entry ties an action id to a
 * destination id and to the fragment class shown there.
 */
package ru.melvilor.dmbonus.requiredaddress.common.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.requiredaddress.common.presentation.deliveryselection.DeliverySelectionFragment
import ru.melvilor.dmbonus.requiredaddress.common.presentation.unavailableaddress.UnavailableAddressBottomSheet
import ru.melvilor.dmbonus.zoo.R

class RequiredAddressNavGraph : NavDestinationSource {

    /**
     * These action ids must equal the ones RequiredAddressApiImpl navigates with. If they differ,
     * those calls find no matching entry here.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_delivery_methods_bottom_sheet,
            destinationId = R.id.global_delivery_methods_bottom_sheet,
            type = DmNavDestination.Type.FragmentType(DeliverySelectionFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_unavailable_address_bottom_sheet,
            destinationId = R.id.global_unavailable_address_bottom_sheet,
            type = DmNavDestination.Type.FragmentType(UnavailableAddressBottomSheet::class)
        )
    )
}
