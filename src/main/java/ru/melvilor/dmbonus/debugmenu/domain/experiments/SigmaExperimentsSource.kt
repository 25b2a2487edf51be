/*
 * Wraps a feature flag interactor to fetch single flag values and to expose its state as parsed
 * experiment lists.
 */
package ru.melvilor.dmbonus.debugmenu.domain.experiments

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import ru.melvilor.dmbonus.debugmenu.api.model.SigmaExperimentDataModel
import ru.melvilor.dmbonus.featureflags.interactor.FeatureFlagInteractor

class SigmaExperimentsSource(
    private val sigmaRemoteConfig: FeatureFlagInteractor
) {
    /**
     * A null result from the interactor becomes a failed Result, so callers get a failure instead
     * of null.
     */
    suspend fun fetch(code: String, customData: String?) =
        sigmaRemoteConfig.fetchFlagValue(code, customData) ?: Result.failure(Exception("Sigma unavailable"))

    /**
     * The Sigma config's experiments as they change; without a Sigma config nothing is emitted.
     */
    fun observeExperiments(): Flow<List<SigmaExperimentDataModel>> =
        sigmaRemoteConfig.flowState?.let(::SigmaExperimentsFlow) ?: emptyFlow()
}
