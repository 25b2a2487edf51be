/*
 * Applies a stored authorization reason to the auth state on the use case's dispatcher, then emits
 * Unit to signal completion.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.state

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.state.AuthStateFlowByParamsUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.state.SetAuthStateFlowRunner

class AuthorizationReasonFlow(
    val source: AuthStateFlowByParamsUseCase,
    val reason: AuthorizationReasonHolder
) {

    suspend fun collect(collector: FlowCollector<Unit>) {
        // runs the update on the use case's dispatcher, then signals completion with Unit
        withContext(
            source.dispatcher,
            SetAuthStateFlowRunner(source, reason, null)
        )
        // The update step's return value is discarded; this emit runs only if that step finished
        // without throwing.
        collector.emit(Unit)
    }
}
