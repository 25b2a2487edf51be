/*
 * Declares the navigation entry points for sessions: the exit screen, one session's detail screen
 * and the session list.
 */
package ru.melvilor.dmbonus.user.session.api.navigation

import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionDetailArgument
import ru.melvilor.dmbonus.user.session.api.navigation.model.UserSessionExitArgument

interface UserSessionNavigator {
    fun openSessionExit(argument: UserSessionExitArgument)
    fun openSessionDetail(argument: UserSessionDetailArgument)
    fun openUserSessions()
}
