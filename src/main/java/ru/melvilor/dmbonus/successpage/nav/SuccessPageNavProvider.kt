/*
 * Registers the success page as a global navigation destination, mapping its global action id and
 * destination id to SuccessPageFragment.
 */
package ru.melvilor.dmbonus.successpage.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.successpage.presentation.SuccessPageFragment
import ru.melvilor.dmbonus.zoo.R

class SuccessPageNavProvider : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // The list has exactly one entry, so this source contributes one destination.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_success_page,
                destinationId = R.id.global_success_page,
                type = DmNavDestination.Type.FragmentType(SuccessPageFragment::class)
            )
        )
    }
}
