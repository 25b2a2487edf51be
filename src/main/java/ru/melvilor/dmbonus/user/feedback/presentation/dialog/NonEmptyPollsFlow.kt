/*
 * Wraps a StateFlow of page lists and forwards only non-empty lists to the collector, silently
 * skipping empty ones; collection never ends on its own because the upstream is a StateFlow.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.user.feedback.presentation.model.PageItemModel

internal class NonEmptyPollsFlow(private val upStream: StateFlow<List<PageItemModel>>): Flow<List<PageItemModel>> {
    override suspend fun collect(collector: FlowCollector<List<PageItemModel>>){
        upStream.collect { if (it.isNotEmpty()) collector.emit(it) }
    }
}
