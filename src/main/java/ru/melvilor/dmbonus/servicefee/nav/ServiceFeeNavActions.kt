/*
 * Registers one navigation destination for the service fee info screen, shown as a dialog that
 * hosts ServiceFeeInfoFragment.
 */
package ru.melvilor.dmbonus.servicefee.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.servicefee.presentation.ServiceFeeInfoFragment
import ru.melvilor.dmbonus.zoo.R

class ServiceFeeNavActions : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_open_service_fee_info,
                destinationId = R.id.global_service_fee_info,
                type = DmNavDestination.Type.DialogType(ServiceFeeInfoFragment::class)
            )
        )
    }
}
