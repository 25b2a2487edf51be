/*
 * Adds the current region's ISO code as a "regionIso" parameter to cart requests. The "shops" cart
 * sub-path, checkout paths and submit paths are left out, and for these and all other paths it
 * returns null, so no parameter is added.
 */
package ru.melvilor.dmbonus.domain.region

import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource
import ru.melvilor.dmbonus.domain.additionalparams.AdditionalParamsSource.AdditionalParam

class RegionQueryParamsProvider(private val regionsRepository: RegionRepository) : AdditionalParamsSource() {

    override fun parseParams(pathSegments: List<String>): List<AdditionalParam>? =
        if (pathSegments.isCartPath()
            // cart requests for "shops" are skipped
            && !(pathSegments.isCartPath() && pathSegments.getOrNull(2) == "shops")
            && !pathSegments.isCheckoutPath()
            && !pathSegments.isSubmitPath()
        ) {
            val currentRegion = regionsRepository.getCurrentRegion()
            listOf(AdditionalParam("regionIso", currentRegion.iso))
        } else {
            null
        }
}
