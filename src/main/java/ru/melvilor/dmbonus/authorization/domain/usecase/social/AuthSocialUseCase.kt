/*
 * Exposes a social-auth action in two ways: invoke returns a cold Flow that re-emits whatever
 * SocialTriggerFlow yields, and run executes SocialAuthStatusCheck on the injected dispatcher.
 * Both pass this instance along. authSocialRepository is internal rather than private, so other
 * code in the module can read it.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.usecase.social.SocialTriggerFlow
import ru.melvilor.dmbonus.authorization.domain.repository.SocialIntentRepository

/**
 * Signs the social (Google) account out: the repository revokes the app's access, on the injected
 * dispatcher.
 */
class AuthSocialUseCase(private val dispatcher: CoroutineDispatcher,
                        internal val authSocialRepository: SocialIntentRepository) {

    /**
     * Nothing runs until collection. Each collection builds a new SocialTriggerFlow and forwards
     * its values into this flow's collector.
     */
    operator fun invoke(): Flow<Unit> = flow { SocialTriggerFlow(this@AuthSocialUseCase).collect(this) }

    suspend fun run() {
        withContext(dispatcher) {
            SocialAuthStatusCheck(this@AuthSocialUseCase)()
        }
    }
}
