/*
 * Extension on a Unit flow collector that calls LoginSequenceAction on the login use case's
 * dispatcher and then emits one Unit.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.user

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginSequenceAction
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase

internal suspend inline fun FlowCollector<Unit>.RefreshUserFlowCollector(repository: LoginUseCase) {
    withContext(repository.dispatcher) {
        ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginSequenceAction()
    }
    // Emitting after withContext returns keeps the emission in the collector's context and signals
    // that the sequence has finished.
    emit(Unit)
}
