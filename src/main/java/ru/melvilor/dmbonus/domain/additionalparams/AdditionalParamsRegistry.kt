package ru.melvilor.dmbonus.domain.additionalparams


/**
 * Holds all [FeatureAdditionalParams.AdditionalParamsGate]
 */
class AdditionalParamsRegistry(
    repos: Set<FeatureAdditionalParams.AdditionalParamsGate>
) {
    /**
     * All [FeatureAdditionalParams.AdditionalParamsGate]
     */
    val gates: Set<FeatureAdditionalParams.AdditionalParamsGate> = repos
}
