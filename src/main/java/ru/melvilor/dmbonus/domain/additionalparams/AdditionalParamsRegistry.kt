package ru.melvilor.dmbonus.domain.additionalparams

import com.google.common.collect.d0

/**
 * Holds all [FeatureAdditionalParams.AdditionalParamsGate]
 */
class AdditionalParamsRegistry(
    repos: d0<FeatureAdditionalParams.AdditionalParamsGate>
) {
    /**
     * All [FeatureAdditionalParams.AdditionalParamsGate]
     */
    val gates: Set<FeatureAdditionalParams.AdditionalParamsGate> = repos
}
