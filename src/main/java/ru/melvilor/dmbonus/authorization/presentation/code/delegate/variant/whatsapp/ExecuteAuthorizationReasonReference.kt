/*
 * Forwards an authorization reason, which may be null, directly to the command dispatcher, so it
 * can be used as a suspend reference inside a flow's onEach.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.whatsapp

import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

internal class ExecuteAuthorizationReasonReference(
    private val dispatcher: CommandDispatcher
) {

    suspend operator fun invoke(reason: AuthorizationReason?) {
        dispatcher.dispatch(reason)
    }

}
