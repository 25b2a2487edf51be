/*
 * Does one resend request for ResendCodeUseCase's flow and emits the answer to the collector. The
 * request runs on the use case's dispatcher, and the emission happens afterwards.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.api.domain.model.code.AuthSendCodeModel

class ResendCodeFlow(private val useCase: ResendCodeUseCase, private val params: ResendCodeUseCase.ResendCodeParams) {

    /**
     * The emit sits outside withContext, so the value reaches the collector in the flow's own
     * context, as Flow requires.
     */
    suspend operator fun invoke(value: FlowCollector<AuthSendCodeModel>) =
        withContext(useCase.dispatcher) {
            params.phone.run {
                // For example, "9001234567" becomes "79001234567".
                val unity = "7$this"
                // The session keeps the number as given, without the 7 prefix.
                useCase.authStateRepository.setUid(this)
                useCase.authRepository.requestPhoneCode(unity)
            }
        }.run { value.emit(this) }
}
