package ru.melvilor.dmbonus.notifications.presentation.main

import kotlinx.coroutines.flow.FlowCollector

/**
 * Error handler for a flag flow: on any failure the flag is reset to false.
 */
class ErrorResetCollector(
    private val action: suspend (Boolean) -> Unit
) : suspend (FlowCollector<Boolean>, Throwable) -> Unit {

    /**
     * The error is not rethrown and nothing is emitted to the collector; only the action receives
     * false.
     */
    override suspend fun invoke(collector: FlowCollector<Boolean>, error: Throwable) {
        action(false)
    }
}
