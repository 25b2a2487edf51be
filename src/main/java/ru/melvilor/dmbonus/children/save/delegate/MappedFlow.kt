/*
 * Turns a stream of Result2<Unit> into a Unit? stream by emitting getDataOrNull of each result, in
 * upstream order.
 */
package ru.melvilor.dmbonus.children.save.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class MappedFlow(
    private val upstream: Flow<Result2<Unit>>,
) : Flow<Unit?> {
    override suspend fun collect(collector: FlowCollector<Unit?>) {
        // Upstream is collected again on every collect call, and its exceptions pass through to
        // downstream operators.
        upstream.collect { result ->
            collector.emit(result.getDataOrNull())
        }
    }
}
