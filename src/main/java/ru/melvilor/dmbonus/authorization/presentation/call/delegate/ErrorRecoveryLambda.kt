package ru.melvilor.dmbonus.authorization.presentation.call.delegate

import ru.melvilor.dmbonus.ui.progresserror.RequestState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

class ErrorRecoveryLambda<T>(
    private val viewModel: AuthCallViewModel,
    private val progressState: (RequestState) -> Unit,
) : suspend (FlowCollector<T>, Throwable) -> Unit {
    /**
     * Takes a non-null Throwable, like a catch action. collect() suspends until the state check
     * and its error action have finished.
     */
    override suspend fun invoke(collector: FlowCollector<T>, error: Throwable) {
        // Re-checks the authorization state after a failed call request
        viewModel.authCheckStateUseCase.authStateFlow()
            .onEach { AuthFailureSuspend(error, viewModel, progressState)(it) }
            .catch(CallErrorHandlerLambda(viewModel))
            .collect()
    }
}
