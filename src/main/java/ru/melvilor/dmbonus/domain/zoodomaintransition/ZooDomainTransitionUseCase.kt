package ru.melvilor.dmbonus.domain.zoodomaintransition

import ru.melvilor.dmbonus.data.zoodomaintransition.ZooDomainTransitionRepository

class ZooDomainTransitionUseCase(private val zooDomainTransitionRepository: ZooDomainTransitionRepository) {

    // Resolves the session id and requests the transition cookies for it.
    suspend fun applyTransitionCookies() {
        // If this throws, the cookie request is never made and the exception reaches the caller.
        val sessionId = zooDomainTransitionRepository.checkCrossRedirect()
        zooDomainTransitionRepository.getTransitionCookiesBySessionId(sessionId)
    }

}
