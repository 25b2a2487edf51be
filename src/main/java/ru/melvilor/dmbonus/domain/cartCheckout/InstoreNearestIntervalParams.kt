/*
 * Adds instoreNearestInterval=true for both checkout and submit paths when the
 * DisplayInstoreFirstInterval gate is enabled, and returns null otherwise. The gate is picked
 * once, at construction, as the first matching entry in the set, so with several matches the set's
 * iteration order decides. With no match, the parameter is never added.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource.AdditionalParam
import ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams.AdditionalParamsGate
import ru.melvilor.dmbonus.featureflags.FeatureFlag

class InstoreNearestIntervalParams(
    repos: Set<AdditionalParamsGate>
) : AdditionalParamsSource() {

    private val enabledRepo = repos.firstOrNull { it.matchesFlag(FeatureFlag.DisplayInstoreFirstInterval) }

    override fun parseParams(pathSegments: List<String>): List<AdditionalParam>? {
        return if ((AdditionalParamsSource.isCheckoutPath(pathSegments) || AdditionalParamsSource.isSubmitPath(pathSegments)) && enabledRepo?.isEnabled == true) {
            listOf(AdditionalParam("instoreNearestInterval", "true"))
        } else {
            null
        }
    }
}
