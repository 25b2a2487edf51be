/*
 * Forwards an authorization reason to the command dispatcher, which handles the navigation; the
 * call suspends until dispatch returns.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

internal class NavigateReasonFunction(
    private val dispatcher: CommandDispatcher
) {

    suspend operator fun invoke(reason: AuthorizationReason) {
        dispatcher.dispatch(reason)
    }
}
