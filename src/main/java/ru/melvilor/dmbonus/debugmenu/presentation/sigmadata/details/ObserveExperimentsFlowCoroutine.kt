/*
 * Keeps the view model's state in step with the remote config's experiment stream: each emitted
 * list is stored whole in sigmaFlags, while the state keeps only the entries whose value contains
 * the current search text.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import ru.melvilor.dmbonus.debugmenu.domain.experiments.SigmaExperimentsFlow

// Observes the experiment flow and applies a search filter
internal class ObserveExperimentsFlowCoroutine(
    private val viewModel: SigmaDetailsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a flow state nothing is collected and the call returns at once.
        viewModel.experimentControl.remoteConfig.flowState?.let {
            SigmaExperimentsFlow(it).collectLatest { experiments ->
                viewModel.state.update { state ->
                    val searchText = state.searchState.text
                    viewModel.sigmaFlags.value = experiments
                    state.copy(
                        sigmaExperiments = experiments.filter { experiment ->
                            experiment.experimentValue.contains(searchText)
                        }
                    )
                }
            }
        }
    }
}
