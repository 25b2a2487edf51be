/*
 * Start action for the code-request flow: sets the timer state to Progress before the first value
 * arrives, without touching the collector.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.delegate.variant.telegram

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class SetProgressStateLambda(
    private val delegate: TelegramCodeTimerViewModel
) : suspend (FlowCollector<*>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>) {
        delegate.timerState.value = RequestState.Progress()
    }
}
