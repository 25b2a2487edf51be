/*
 * Answers whether session storage reports a logged-in user, either synchronously through
 * AuthorizationChecker or as a one-value Flow.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationChecker
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class IsAuthorizedUseCaseImpl(
    private val authorizationStateRepository: AuthSessionStorage
) : AuthorizationChecker {

    /**
     * There is no dispatcher here: isLoggedIn runs in the collector's context, once per
     * collection.
     */
    fun authStateFlow(): Flow<Boolean> = flow { emit(execute()) }

    override fun execute(): Boolean = authorizationStateRepository.isLoggedIn()
}
