/*
 * Runs SendPhoneCodeAction as the withContext block on the use case's dispatcher, then emits its
 * result once to the collector.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.phone

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class SendPhoneCodeFlow(private val useCase: SendPhoneCodeUseCase, private val params: SendPhoneCodeUseCase.SendPhoneCodeParams) {

    /**
     * The emit happens after withContext returns, so it stays in the collector's context.
     */
    suspend operator fun invoke(value: FlowCollector<String?>) =
        withContext(useCase.dispatcher, SendPhoneCodeAction(useCase, params))
            .run { value.emit(this) }

}
