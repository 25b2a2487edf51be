/*
 * Registers the omni instruction screen as a dialog destination. It pairs the global action id
 * that OmniInstructionNavigator fires with the destination that hosts OmniInstructionFragment.
 */
package ru.melvilor.dmbonus.omniinstruction.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.omniinstruction.presentation.OmniInstructionFragment
import ru.melvilor.dmbonus.zoo.R

class OmniInstructionNavEntries : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> = listOf(
        DmNavDestination(
            actionId = R.id.action_global_omni_instructions,
            destinationId = R.id.global_omni_instructions,
            type = DmNavDestination.Type.DialogType(OmniInstructionFragment::class)
        )
    )
}
