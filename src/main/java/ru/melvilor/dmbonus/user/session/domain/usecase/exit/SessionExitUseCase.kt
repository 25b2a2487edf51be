/*
 * Runs the full sign-out sequence in a fixed order: it clears local data and stores the flag
 * through SessionClearDataUseCase, logs out through UserSessionRepository, and then requests an
 * unauthenticated auth state.
 */
package ru.melvilor.dmbonus.user.session.domain.usecase.exit

import ru.melvilor.dmbonus.authorization.api.domain.usecase.state.AuthorizationRequester
import ru.melvilor.dmbonus.authorization.domain.usecase.state.SetAuthStateUseCaseImpl
import ru.melvilor.dmbonus.user.session.data.UserSessionRepository

class SessionExitUseCase(
    private val sessionClearDataUseCase: SessionClearDataUseCase,
    private val updateAuthStateUseCase: SetAuthStateUseCaseImpl,
    private val repository: UserSessionRepository
) {
    class AuthStateFlag(val value: Boolean)

    suspend fun execute(
        params: AuthStateFlag
    ) {
        sessionClearDataUseCase.execute(SessionClearDataUseCase.ExitParams(params.value))

        repository.logout()
        /**
         * This always requests false, whatever params.value is; params.value only reaches the
         * stored authorized flag.
         */
        updateAuthStateUseCase.request(AuthorizationRequester.RequestParams(false))
    }
}
