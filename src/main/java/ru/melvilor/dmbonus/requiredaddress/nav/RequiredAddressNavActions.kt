/*
 * Registers two global navigation destinations for the required-address flow. Each one pairs an
 * action id and a destination id with the fragment class shown there. RequiredAddressNavigator
 * navigates by these same action ids.
 */
package ru.melvilor.dmbonus.requiredaddress.nav

import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods.ReceivingMethodsFragment
import ru.melvilor.dmbonus.zoo.R

class RequiredAddressNavActions : NavDestinationSource {
    /**
     * A new list is built on each call, so callers never share one instance.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(

        /** Forward */

        DmNavDestination(
            actionId = R.id.action_global_open_select_required_address,
            destinationId = R.id.global_select_required_address,
            type = DmNavDestination.Type.FragmentType(
                SelectDeliveryFragment::class
            )
        ),
        DmNavDestination(
            actionId = R.id.action_global_receiving_methods,
            destinationId = R.id.global_receiving_methods,
            type = DmNavDestination.Type.FragmentType(
                ReceivingMethodsFragment::class
            )
        )
    )
}
