/*
 * Reads the stored authorization reason from AuthSessionStorage on the injected dispatcher and
 * exposes it as a cold Flow that emits once per collection.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.state

import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class AuthStateFlowUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val authStateRepository: AuthSessionStorage
) {
    fun observeAuthState(): Flow<AuthorizationReason?> = flow {
        // A null reason from storage is emitted unchanged. The emit follows withContext so that it
        // happens in the collector's context.
        val authorizationReason = withContext(dispatcher) { authStateRepository.getAuthorizationReason() }
        emit(authorizationReason)
    }
}
