/*
 * Adapts the command dispatcher to a suspend function type so it can be passed to Flow.onEach.
 * Each authorization reason is handed to dispatch unchanged.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import ru.melvilor.dmbonus.authorization.navigation.command.CommandDispatcher
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason

class AuthNavigationExecuteReference(private val dispatcher: CommandDispatcher) : suspend (AuthorizationReason?) -> Unit {
    
    override suspend fun invoke(reason: AuthorizationReason?) {
        dispatcher.dispatch(reason)
    }
}
