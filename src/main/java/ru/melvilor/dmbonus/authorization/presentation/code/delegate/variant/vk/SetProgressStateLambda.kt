/*
 * Runs from onStart to set the presenter's state flow to a new Progress before the resend request
 * emits. The collector argument is not used.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.vk

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SetProgressStateLambda(private val presenter: ConfirmCodeViewModel) : suspend (FlowCollector<*>) -> Unit {
    
    override suspend fun invoke(collector: FlowCollector<*>) {
        presenter.stateFlow.value = RequestState.Progress()
    }
}
