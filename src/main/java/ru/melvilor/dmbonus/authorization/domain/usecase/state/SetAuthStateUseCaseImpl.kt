/*
 * Implements AuthorizationRequester by writing the requested logged-in flag into
 * AuthSessionStorage on the injected dispatcher.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.state

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationRequester
import ru.melvilor.dmbonus.authorization.domain.repository.AuthSessionStorage

class SetAuthStateUseCaseImpl(
    private val dispatcher: CoroutineDispatcher,
    private val authStateRepository: AuthSessionStorage,
) : AuthorizationRequester {

    override suspend fun request(params: AuthorizationRequester.RequestParams) {
        // request suspends until setLoggedIn returns on the dispatcher, then resumes in the
        // caller's context.
        withContext(dispatcher) {
            authStateRepository.setLoggedIn(authorized = params.authorized)
        }
    }
}
