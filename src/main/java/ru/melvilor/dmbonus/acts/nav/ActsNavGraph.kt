package ru.melvilor.dmbonus.acts.nav

import ru.melvilor.dmbonus.acts.presentation.act.ActFragment
import ru.melvilor.dmbonus.acts.presentation.actslist.ActsListFragment
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.zoo.R

class ActsNavGraph : NavDestinationSource {
    /**
     * This is a getter, so each read builds a new list. Each id is the action that ActsNavigator
     * navigates with, and screenId is a separate id.
     */
    override val destinations: List<DmNavDestination>
        get() = listOf(
            DmNavDestination(
                id = R.id.action_global_acts_list_fragment,
                screenId = R.id.global_acts_list_fragment,
                type = DmNavDestination.Type.FragmentType(
                    clazz = ActsListFragment::class
                )
            ),
            DmNavDestination(
                id = R.id.action_global_act_fragment,
                screenId = R.id.global_act_fragment,
                type = DmNavDestination.Type.FragmentType(
                    clazz = ActFragment::class
                )
            )
        )

}
