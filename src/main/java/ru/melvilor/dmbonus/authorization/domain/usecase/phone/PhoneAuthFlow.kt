/*
 * Wraps one phone authorization request in a cold Flow that, on each collection, runs the request
 * on the use case's dispatcher and emits its result.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult

class PhoneAuthFlow(
    private val useCase: PhoneAuthUseCase,
    private val params: PhoneAuthUseCase.Params
) {

    /**
     * If the request throws, for example an authorization exception, nothing is emitted and the
     * error reaches the collector.
     */
    operator fun invoke(): Flow<AuthSocialResult> = flow {
        val data = withContext(useCase.dispatcher) {
            PhoneAuthRequest(
                useCase = useCase,
                params = params
            ).invoke()
        }

        emit(data)
    }
}
