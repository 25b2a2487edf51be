/*
 * A cold Flow for social login that builds a SocialAuthRequest, runs it on the use case's
 * dispatcher for each collector, and emits its single result.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.social

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult

class SocialAuthFlow(
    private val useCase: SocialAuthUseCase,
    private val params: SocialAuthUseCase.SocialAuthParams
) {

    /**
     * A new request is built per collection, so collecting twice sends two requests.
     */
    operator fun invoke(): Flow<AuthSocialResult> = flow {
        val data = withContext(useCase.dispatcher) {
            SocialAuthRequest(
                useCase = useCase,
                params = params
            ).invoke()
        }

        emit(data)
    }
}
