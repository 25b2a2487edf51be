/*
 * Adds a "minOrderQuantity" additional parameter to cart paths when the matching feature gate is
 * enabled. For any other path, a missing gate or a disabled gate, it returns null and adds
 * nothing.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.additionalparams.FeatureAdditionalParams
import ru.melvilor.dmbonus.featureflags.FeatureFlag

class MinOrderQuantityAdditionalParams(
    repos: Set<FeatureAdditionalParams.AdditionalParamsGate>
): AdditionalParamsSource() {

    /**
     * Picks the first gate whose flag matches MinOrderQuantity. It stays null when the set has no
     * such gate.
     */
    private val minOrderQuantitySource = repos.find { it.matchesFlag(FeatureFlag.MinOrderQuantity) }

    override fun parseParams(pathSegments: List<String>): List<AdditionalParamsSource.AdditionalParam>? {
        return if (isCartPath(pathSegments)) {
            // Because of takeIf, the value passed is always the string "true".
            minOrderQuantitySource?.takeIf { it.isEnabled }?.let {
                listOf(
                    AdditionalParamsSource.AdditionalParam(
                        "minOrderQuantity",
                        it.isEnabled.toString()
                    )
                )
            }
        } else {
            null
        }
    }
}
