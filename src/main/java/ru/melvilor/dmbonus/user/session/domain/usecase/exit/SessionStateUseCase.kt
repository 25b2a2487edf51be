/*
 * Ends a single session by its id through UserSessionRepository; SessionDataUseCase ends several
 * sessions at once.
 */
package ru.melvilor.dmbonus.user.session.domain.usecase.exit

import ru.melvilor.dmbonus.user.session.data.UserSessionRepository

class SessionStateUseCase(
    private val repository: UserSessionRepository
) {
    /** Ends one session by its id. */
    suspend fun clearSession(sessionId: String) = repository.exitSession(sessionId)
}
