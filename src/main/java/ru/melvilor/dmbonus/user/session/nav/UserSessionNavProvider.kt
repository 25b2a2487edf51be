/*
 * Registers the three session screens with the navigation system. Each entry pairs a global action
 * id with a destination id and the fragment class to show. The list and detail screens open as
 * ordinary fragments, while the exit screen opens as a dialog with no transition animation.
 */
package ru.melvilor.dmbonus.user.session.nav

import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.user.session.presentation.detail.SessionDetailFragment
import ru.melvilor.dmbonus.user.session.presentation.exit.SessionExitFragment
import ru.melvilor.dmbonus.user.session.presentation.main.UserSessionListFragment
import ru.melvilor.dmbonus.zoo.R

class UserSessionNavProvider : NavDestinationSource {

    /**
     * UserSessionNavigatorImpl navigates with these same action ids, so a renamed id must be
     * changed in both files.
     */
    override fun getDestinations() = listOf(
        DmNavDestination(
            actionId = R.id.action_global_user_session_list,
            destinationId = R.id.global_user_session_list,
            type = DmNavDestination.Type.FragmentType(UserSessionListFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_user_session_detail,
            destinationId = R.id.global_user_session_detail,
            type = DmNavDestination.Type.FragmentType(SessionDetailFragment::class)
        ),
        DmNavDestination(
            actionId = R.id.action_global_user_session_exit,
            destinationId = R.id.global_user_session_exit,
            type = DmNavDestination.Type.DialogType(SessionExitFragment::class),
            animation = DmNavDestination.Animation.None
        )
    )
}
