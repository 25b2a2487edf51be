/*
 * Runs every injected navigation command whose matches accepts the given authorization reason.
 */
package ru.melvilor.dmbonus.authorization.navigation.command

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class CommandDispatcher(
    private val commands: @JvmSuppressWildcards Set<NavigationCommand<*>>
) {
    val commandArray = commands.toTypedArray()

    @Suppress("UNCHECKED_CAST")
    fun dispatch(reason: AuthorizationReason?) {
        // With no match nothing runs; the unchecked cast relies on matches admitting only the
        // command's own reason type.
        commands
            .filter { it.matches(reason) }
            .forEach {
                (it as NavigationCommand<AuthorizationReason>).handle(reason)
            }
    }
}
