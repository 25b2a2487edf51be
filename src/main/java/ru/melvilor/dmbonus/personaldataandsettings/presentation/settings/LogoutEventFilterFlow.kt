/*
 * Exposes a shared stream of nullable session exit actions as a flow of only its Cancelled
 * actions. Collecting it subscribes to the source and wraps the downstream collector in a filter
 * that passes matching values on.
 */
package ru.melvilor.dmbonus.personaldataandsettings.presentation.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.user.session.api.presentation.exit.executor.SessionExitExecutor
import kotlinx.coroutines.flow.SharedFlow

internal class LogoutEventFilterFlow(private val flow: SharedFlow<SessionExitExecutor.ExitAction?>) : Flow<SessionExitExecutor.ExitAction.Cancelled> {

    override suspend fun collect(collector: FlowCollector<SessionExitExecutor.ExitAction.Cancelled>) {
        flow.collect(LogoutEventFilterCollector(collector))
    }

    internal class LogoutEventFilterCollector(private val collector: FlowCollector<SessionExitExecutor.ExitAction.Cancelled>) : FlowCollector<SessionExitExecutor.ExitAction?> {

        override suspend fun emit(value: SessionExitExecutor.ExitAction?) {
            // Null values and any other exit action are dropped without reaching the downstream
            // collector.
            if (value is SessionExitExecutor.ExitAction.Cancelled) {
                collector.emit(
                    value
                )
            }
        }
    }
}
