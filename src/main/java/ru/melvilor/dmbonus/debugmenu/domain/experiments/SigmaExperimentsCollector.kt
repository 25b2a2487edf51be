/*
 * Turns each nullable string from upstream into a list of experiment models and hands that list to
 * the wrapped downstream collector, one list per value.
 */
package ru.melvilor.dmbonus.debugmenu.domain.experiments

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel

/**
 * Parses a "|"-separated list of "name.value" experiments and passes it downstream.
 */
class SigmaExperimentsCollector(
    private val downstream: FlowCollector<List<SigmaExperimentDataModel>>
) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        downstream.emit(
            value?.run {
                // Null gives an empty list, and "a.1|b.2.3" gives (a, 1) and (b, 2.3), because
                // only the first dot splits name from value.
                split("|").map { sigmaExperiment ->
                    SigmaExperimentDataModel(
                        sigmaExperiment.substringBefore("."),
                        sigmaExperiment.substringAfter(".")
                    )
                }
            }.orEmpty()
        )
    }
}
