package ru.melvilor.dmbonus.debugmenu.domain.experiments

import ru.melvilor.dmbonus.featureflags.interactor.FeatureFlagInteractor

class SigmaExperimentsSource(
    private val sigmaRemoteConfig: FeatureFlagInteractor
) {
    /**
     * A null result from the interactor becomes a failed Result, so callers never get null.
     */
    suspend fun fetch(code: String, customData: String?) =
        sigmaRemoteConfig.fetchFlagValue(code, customData) ?: Result.failure(Exception("Sigma unavailable"))
}
