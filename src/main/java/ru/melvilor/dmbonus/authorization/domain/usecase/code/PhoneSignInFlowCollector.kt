/*
 * Switches to the use case's dispatcher, stores the session uid, and emits whatever removeCard
 * returns.
 */
package ru.melvilor.dmbonus.authorization.domain.usecase.code

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun FlowCollector<Any?>.phoneSignInFlowCollector(
    useCase: PhoneSignInUseCase,
    params: PhoneSignInUseCase.SignInParams,
) {
    emit(withContext(useCase.dispatcher) {
        val phone = "7${params.phone}"

        with(useCase.configProvider) {
            // setUid gets the number without the 7 and runs first, so it stays set even if
            // removeCard throws.
            useCase.authStateRepository.setUid(params.phone)
            useCase.authRepository.removeCard(phone)
        }
    })
}
