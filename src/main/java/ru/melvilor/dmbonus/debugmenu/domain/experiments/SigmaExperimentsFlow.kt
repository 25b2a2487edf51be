/*
 * Adapts a string state flow into a flow of experiment lists by collecting the upstream through
 * SigmaExperimentsCollector.
 */
package ru.melvilor.dmbonus.debugmenu.domain.experiments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel

class SigmaExperimentsFlow(
    private val upstream: StateFlow<String?>
) : Flow<List<SigmaExperimentDataModel>> {
    override suspend fun collect(collector: FlowCollector<List<SigmaExperimentDataModel>>) {
        // Each collection subscribes to upstream anew, so every collector first receives the
        // current state value.
        upstream.collect(SigmaExperimentsCollector(collector))
    }
}
