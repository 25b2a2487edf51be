/*
 * Returns the cached current region. When that region has no id, it looks for a matching code in
 * the UI region list and saves the region with that id to preferences, so later calls skip the
 * lookup.
 */
package ru.melvilor.dmbonus.data.region

import ru.melvilor.dmbonus.model.commons.Region

internal class ResolveRegionLambda(
    private val regionRepository: RegionRepositoryImpl
) {

    suspend operator fun invoke(): Region {
        val regionCache = regionRepository.getCurrentRegion()
        return if (regionCache.id.isNullOrEmpty()) {
            val locationsDto = regionRepository.locationsApiV2.getUiRegions(200)
            // Only the first 11 characters of the cached code are compared. With no match, the
            // cached region is returned unchanged and nothing is saved.
            val locationInfoDto = locationsDto.items.firstOrNull { it.code == regionCache.code.take(11) }
            if (locationInfoDto != null) {
                val regionCopy = regionCache.copy(id = locationInfoDto.id)

                val regionJson = regionRepository.gson.toJson(regionCopy)

                regionRepository.dmPreferences.preferences
                    .edit()
                    .putString("DEVICE_LOCATION_REGION", regionJson)
                    .commit()

                regionCopy
            } else {
                regionCache
            }
        } else {
            regionCache
        }
    }

}
