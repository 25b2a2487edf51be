package ru.melvilor.dmbonus.authorization.domain.usecase.social

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.repository.SocialIntentRepository

/**
 * Records SocialIntent.FromService through the repository, switching to the injected dispatcher
 * for the write.
 */
class AuthSocialUseCase(private val dispatcher: CoroutineDispatcher,
                        private val authSocialRepository: SocialIntentRepository) {
    suspend fun run() {
        withContext(dispatcher) {
            authSocialRepository.setIntent(SocialIntent.FromService)
        }
    }
}
