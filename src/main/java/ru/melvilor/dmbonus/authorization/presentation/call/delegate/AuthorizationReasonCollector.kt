/*
 * Turns a flow of authorization reasons into navigation commands by handing each emitted value to
 * the dispatcher as it arrives.
 */
package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class AuthorizationReasonCollector(
    private val command: CommandDispatcher,
) : FlowCollector<AuthorizationReason?> {
    override suspend fun emit(value: AuthorizationReason?) {
        // Null values are passed on as they are, not filtered out.
        command.dispatch(value)
    }
}
