/*
 * Adds a "serviceFee" additional parameter to checkout and submit paths when the ServiceFee
 * feature gate is enabled. The gate is picked once, when the object is built, from the injected
 * set. If no gate matches, or the path is neither checkout nor submit, parseParams returns an
 * empty list.
 */
package ru.melvilor.dmbonus.servicefee.domain

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource.AdditionalParam
import ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.servicefee.api.domain.ServiceFeeDomainParams

class ServiceFeeParamsProvider(
    repos: Set<FeatureAdditionalParams.AdditionalParamsGate>,
) : ServiceFeeDomainParams() {

    /**
     * find keeps the first gate that matches the flag; any later matches are ignored.
     */
    private val additionalParams: FeatureAdditionalParams.AdditionalParamsGate? =
        repos.find { it.matchesFlag(FeatureFlag.ServiceFee) }

    override fun parseParams(pathSegments: List<String>): List<AdditionalParam> {
        val isCheckoutPath = AdditionalParamsSource.isCheckoutPath(pathSegments)
        val isSubmitPath = AdditionalParamsSource.isSubmitPath(pathSegments)
        // Other paths return here before the gate is read at all.
        if (!isCheckoutPath && !isSubmitPath) return emptyList()

        // takeIf lets only enabled gates through, so value is always "true". A disabled gate
        // adds nothing.
        return additionalParams?.takeIf { it.isEnabled }
            ?.run {
                listOf(AdditionalParam(
                    key = "serviceFee",
                    value = isEnabled.toString()
                ))
            }.orEmpty()
    }
}
