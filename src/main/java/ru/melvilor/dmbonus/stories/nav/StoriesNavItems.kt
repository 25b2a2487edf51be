/*
 * Registers one navigation destination that ties the stories action and destination ids to
 * StoriesFragment, so the navigation host can open the stories screen as a fragment.
 */
package ru.melvilor.dmbonus.stories.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.stories.presentation.StoriesFragment
import ru.melvilor.dmbonus.zoo.R

class StoriesNavItems : NavDestinationSource {

    /**
     * Returns a single-item list; the action id here matches the one StoriesNavigator navigates
     * with.
     */
    override fun getDestinations(): List<DmNavDestination> {
        return listOf(
            DmNavDestination(
                actionId = R.id.action_stories,
                destinationId = R.id.stories,
                type = DmNavDestination.Type.FragmentType(clazz = StoriesFragment::class),
            ),
        )
    }
}
