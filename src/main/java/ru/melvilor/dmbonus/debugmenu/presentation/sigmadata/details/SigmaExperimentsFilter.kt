/*
 * Returns the view model's sigma experiments whose experimentValue contains the query as a
 * case-sensitive substring, or null when the list is not loaded; an empty query keeps every item.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel

internal class SigmaExperimentsFilter(
    val query: String,
    val model: SigmaDetailsViewModel
) : suspend (CoroutineScope) -> List<SigmaExperimentDataModel>? {

    override suspend fun invoke(scope: CoroutineScope): List<SigmaExperimentDataModel>? {
        model.sigmaFlags.value?.let { list ->
            return list.filter {
                val label = it.experimentValue
                label.contains(query)
            }
        }
        return null
    }
}
