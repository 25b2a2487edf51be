/*
 * Registers the support center screen for navigation by supplying one destination that links a
 * global action id and a destination id to FeedbackFragment.
 */
package ru.melvilor.dmbonus.feedback.nav

import ru.melvilor.dmbonus.feedback.presentation.FeedbackFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class SupportNavConfig : NavDestinationSource {

    override fun getDestinations(): List<DmNavDestination> {
        // listOf builds a new one-element list on every call.
        return listOf(
            DmNavDestination(
                R.id.action_global_nav2_support_center,
                R.id.global_nav2_support_center,
                DmNavDestination.Type.FragmentType(FeedbackFragment::class)
            )
        )
    }
}
