/*
 * Adds the parameter r=true for checkout and submit paths while the PaymentsByUserRating gate is
 * enabled, and otherwise returns null. If no gate in the set matches that flag, enabledRepo is
 * null and the parameter is never added.
 */
package ru.melvilor.dmbonus.domain.cartCheckout

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource.AdditionalParam
import ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams.AdditionalParamsGate
import ru.melvilor.dmbonus.featureflags.FeatureFlag

class UserRatingPaymentsParams(
    repos: Set<AdditionalParamsGate>
) : AdditionalParamsSource() {

    private val enabledRepo = repos.firstOrNull { it.matchesFlag(FeatureFlag.PaymentsByUserRating) }

    override fun parseParams(pathSegments: List<String>): List<AdditionalParam>? {
        return if ((AdditionalParamsSource.isCheckoutPath(pathSegments) || AdditionalParamsSource.isSubmitPath(pathSegments)) && enabledRepo?.isEnabled == true ) {
            listOf(AdditionalParam("r", "true"))
        } else {
            null
        }
    }
}
