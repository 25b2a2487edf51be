/*
 * Loads experiments and features from the feature-flag repository and hands both, with a
 * DetailsFlagsFilterAction bound to the view model, to withNonNull2.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import ru.melvilor.dmbonus.utils.withNonNull2

// Fetch experiments, then features, and pass both maps on together
internal class SigmaDataLoadCoroutine(
    private val viewModel: SigmaDetailsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val experimentsDeferred = scope.async {
            viewModel.featureFlags.interactor.repository.getExperiments()
        }
        // Awaiting right after each async keeps the two requests sequential; features are
        // requested only after the experiments have returned.
        val experiments = experimentsDeferred.await()
        val featuresDeferred = scope.async {
            viewModel.featureFlags.interactor.repository.getFeatures()
        }
        val features = featuresDeferred.await()
        withNonNull2(DetailsFlagsFilterAction(viewModel), experiments, features)
    }
}
