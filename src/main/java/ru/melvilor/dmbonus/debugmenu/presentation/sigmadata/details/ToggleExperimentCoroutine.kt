package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import kotlinx.coroutines.CoroutineScope

// Searches Unleash or Sigma flags depending on the current mode
internal class ToggleExperimentCoroutine(
    private val experimentId: String,
    private val viewModel: SigmaDetailsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // showUnleash is read when invoked. experimentId is the search query in either mode.
        if (viewModel.showUnleash) {
            viewModel.searchUnleashFlags(experimentId)
        } else {
            viewModel.searchSigmaFlags(experimentId)
        }
    }
}
