/*
 * Supplies a single navigation destination that links the global cabinet settings action to a
 * destination hosting CabinetSettingsFragment.
 */
package ru.melvilor.dmbonus.cabinetsettings.nav

import ru.melvilor.dmbonus.cabinetsettings.presentation.CabinetSettingsFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class CabinetSettingsNavItems : NavDestinationSource {

    /**
     * The action id and destination id must match the ids that navigation calls use, such as
     * dismiss in CabinetSettingsNavigatorImpl.
     */
    override fun getDestinations() = listOf(
        DmNavDestination(
            actionId = R.id.action_global_cabinet_settings,
            destinationId = R.id.global_cabinet_settings,
            type = DmNavDestination.Type.FragmentType(CabinetSettingsFragment::class),
        ),
    )
}
