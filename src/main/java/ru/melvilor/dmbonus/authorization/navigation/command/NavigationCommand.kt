/*
 * Base for the commands that CommandDispatcher selects by matches and then calls handle on, typed
 * to one reason subtype.
 */
package ru.melvilor.dmbonus.authorization.navigation.command

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

abstract class NavigationCommand<T : AuthorizationReason> : BaseDelegate() {
    abstract fun matches(reason: AuthorizationReason?): Boolean
    abstract fun handle(reason: T?)
}
