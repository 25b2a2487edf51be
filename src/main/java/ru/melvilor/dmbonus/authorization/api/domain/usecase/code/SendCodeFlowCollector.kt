/*
 * Bridges a code-send request into a flow: the auth-state step runs inside withContext, and Unit
 * is emitted only after that step returns.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.code

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.authorization.domain.usecase.code.CodeSessionUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.code.setAuthStateLambda

/**
 * Flow block that runs [setAuthStateLambda] on the repository's dispatcher and then emits [Unit].
 */
public class SendCodeFlowCollector(
    private val repository: CodeSessionUseCase,
    private val request: SendCodeModel
) {

    public suspend operator fun invoke(collector: FlowCollector<Unit>) {
        withContext(repository.dispatcher) { request.setAuthStateLambda(repository) }
        // If the step throws, withContext rethrows it and nothing is emitted.
        collector.emit(Unit)
    }
}
