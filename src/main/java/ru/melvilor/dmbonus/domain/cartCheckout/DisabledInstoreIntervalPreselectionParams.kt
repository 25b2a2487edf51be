/*
 * Adds disableInstoreIntervalPreselection=true for checkout paths only, while the
 * DisabledInstoreIntervalPreselection gate is enabled, and otherwise returns null rather than an
 * empty list.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource.AdditionalParam
import ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams.AdditionalParamsGate
import ru.melvilor.dmbonus.featureflags.FeatureFlag

class DisabledInstoreIntervalPreselectionParams(
    repos: Set<AdditionalParamsGate>
) : AdditionalParamsSource() {

    /**
     * Chosen once at construction. If no gate matches, this stays null and the parameter is never
     * added, though isEnabled is still read on every call.
     */
    private val enabledRepo = repos.firstOrNull { it.matchesFlag(FeatureFlag.DisabledInstoreIntervalPreselection) }

    override fun parseParams(pathSegments: List<String>): List<AdditionalParam>? {
        return if (AdditionalParamsSource.isCheckoutPath(pathSegments) && enabledRepo?.isEnabled == true) {
            listOf(AdditionalParam("disableInstoreIntervalPreselection", "true"))
        } else {
            null
        }
    }
}
