/*
 * Implements UserSessionNavigator by forwarding each request to NavigationHost with the matching
 * global action id. The detail and exit screens also receive their argument in a Bundle under a
 * fixed string key.
 */
package ru.melvilor.dmbonus.user.session.nav

import androidx.core.os.bundleOf
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.user.session.api.navigation.UserSessionNavigator
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionDetailArgument
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument
import ru.melvilor.dmbonus.zoo.R

class UserSessionNavigatorImpl(navigatorDelegate: NavigationHost) : UserSessionNavigator {

    private val navigator = navigatorDelegate

    /** Opens the list of the user's sessions. */
    override fun openUserSessions() =
        navigator.navigate(R.id.action_global_user_session_list)

    override fun openSessionDetail(argument: UserSessionDetailArgument) =
        navigator.navigate(
            R.id.action_global_user_session_detail,
            bundleOf("USER_SESSION_DETAIL_KEY" to argument)
        )

    override fun openSessionExit(argument: UserSessionExitArgument) =
        navigator.navigate(
            R.id.action_global_user_session_exit,
            bundleOf("USER_SESSION_EXIT_KEY" to argument)
        )
}
