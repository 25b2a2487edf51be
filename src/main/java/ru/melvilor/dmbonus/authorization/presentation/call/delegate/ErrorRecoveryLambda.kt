package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import androidx.lifecycle.s
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class ErrorRecoveryLambda<T>(
    private val viewModel: AuthCallViewModel,
    private val progressState: s,
) : suspend (FlowCollector<T>, Throwable) -> Unit {
    /**
     * Takes a non-null Throwable, like a catch action. collect() suspends until the state check
     * and its completion action have finished.
     */
    override suspend fun invoke(p1: FlowCollector<T>, p2: Throwable) {
        // Re-checks the authorization state after a failed call request
        viewModel.authCheckStateUseCase()
            .onStart(AuthCheckStateStartLambda(p2, viewModel, progressState))
            .onCompletion(CallErrorHandlerLambda(viewModel))
            .collect()
    }
}
