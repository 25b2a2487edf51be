/*
 * Supplies the acts feature's navigation destinations: two global actions, one opening the acts
 * list and one opening a single act, each paired with its destination id and the fragment class
 * shown there. ActsNavigator navigates by these same action ids, so a changed or removed action
 * here breaks the matching navigator call.
 */
package ru.melvilor.dmbonus.acts.nav

import ru.melvilor.dmbonus.acts.presentation.act.ActFragment
import ru.melvilor.dmbonus.acts.presentation.actslist.ActsListFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class ActsNavGraph : NavDestinationSource {
    /**
     * Each call builds a new list. Each id is the action that ActsNavigator
     * navigates with, and destinationId is a separate id.
     */
    override fun getDestinations(): List<DmNavDestination> = listOf(
            DmNavDestination(
                actionId = R.id.action_global_acts_list_fragment,
                destinationId = R.id.global_acts_list_fragment,
                type = DmNavDestination.Type.FragmentType(
                    clazz = ActsListFragment::class
                )
            ),
            DmNavDestination(
                actionId = R.id.action_global_act_fragment,
                destinationId = R.id.global_act_fragment,
                type = DmNavDestination.Type.FragmentType(
                    clazz = ActFragment::class
                )
            )
        )

}
