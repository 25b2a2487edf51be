/*
 * Builds the address search for one typed query as an Rx Function that returns a Single list of
 * addresses. It takes the view model's current delivery region, uses its first non-empty code as a
 * filter, and for two specific codes adds a second code to search alongside. It then calls
 * searchAddressesSingle with the region's coordinates, its region name and the view model's
 * provider. When the feature flag checked here is enabled, both filter arguments are sent as null.
 */
package ru.melvilor.dmbonus.basemaps.courier

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.basket.helper.FilterParam

class DaDataSuggestionsFunction(
    private val owner: CourierAddressViewModel,
) : Function<String, Single<List<Address>>> {
    override fun apply(query: String): Single<List<Address>> {
        val region = owner.deliveryRegionSourceDelegate.currentRegion
        // First non-empty code of the delivery region
        val filter = listOf(region.cityCode, region.regionCode, region.code)
            .firstOrNull { code -> !code.isNullOrEmpty() }
            ?.trim()
        // These two region codes are always searched together
        val locations = when {
            // For example, filter "7700000000000" is a prefix of the constant and takes the first
            // branch; a filter starting "5000" takes the second; any other filter gets no paired
            // code.
            !filter.isNullOrEmpty() && "7700000000000".startsWith(filter) -> "500000000000"
            filter != null && filter.startsWith("5000") -> "7700000000000"
            else -> null
        }
        // For filter "7700000000000" this gives "7700000000000,500000000000"; with no paired code
        // it is just the filter, and with no code at all it is empty.
        val addressFilter = buildString {
            append(filter.orEmpty())
            if (!locations.isNullOrEmpty()) {
                append(',')
                append(locations)
            }
        }
        val isDaDataOffSecondStageEnabled = owner.feature.isEnabled(FeatureFlag.DaDataOffSecondStage)
        // When the flag is enabled, no FilterParam is built and the raw filter is also withheld,
        // so the search gets neither.
        val filterParam = addressFilter
            .takeIf { isDaDataOffSecondStageEnabled.not() }
            ?.let { FilterParam(FilterParam.Type.KLADR, it) }
        return owner.locationRepository.searchAddressesSingle(
            query,
            filterParam,
            region.lat,
            region.lon,
            filter?.takeIf { isDaDataOffSecondStageEnabled.not() },
            region.region,
            owner.locationProvider
        )
    }
}
