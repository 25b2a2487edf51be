/*
 * Runs the work behind AuthCallUseCase: it saves the phone as the session uid, then checks the
 * prefixed number and emits that single result.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.call

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.model.call.AuthPhoneCallModel

internal class CallCollector(
    private val useCase: AuthCallUseCase,
    private val params: AuthCallUseCase.PhoneParams
) {
    suspend fun collect(collector: FlowCollector<AuthPhoneCallModel>) {
        // The emit call sits outside withContext, so the value is emitted in the collector's own
        // context, as flow requires.
        collector.emit(withContext(useCase.dispatcher) {
            useCase.authStateRepository.setUid(params.phone)
            // Номер передаётся с кодом страны 7
            val cleanedPhone = "7" + params.phone
            // If this throws, nothing is emitted, although setUid has already run.
            useCase.authRepository.checkPhoneRegistered(cleanedPhone)
        })
    }
}
