package ru.melvilor.dmbonus.basepresentation.block

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the given flows and emits Unit on every combined update.
 */
class CombineFlows(
    private vararg val flows: Flow<Any?>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Nothing is emitted until every flow has a value; StateFlows provide one at once.
        combine(
            flows = flows.asList(),
        ) {

        }.collect(collector)
    }
}
