/*
 * Emits the Boolean? that the is-authorized use case's repository returns from authStateFlow() to
 * a collector.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.state

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl

class AuthorizationStateFlow(
    val source: IsAuthorizedUseCaseImpl
) {

    suspend fun collect(collector: FlowCollector<Boolean?>) {
        // No context switch here: the repository call runs in the collector's context.
        collector.emit(source.authStateRepository.authStateFlow())
    }
}
