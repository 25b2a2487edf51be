package ru.melvilor.dmbonus.user.session.domain.usecase.exit

import ru.melvilor.dmbonus.user.session.data.UserSessionRepository

class SessionDataUseCase(
    private val repository: UserSessionRepository
) {
    /** Ends the given sessions in one request. */
    suspend fun clearSessions(sessionIds: List<String>) = repository.exitSessions(sessionIds)
}
