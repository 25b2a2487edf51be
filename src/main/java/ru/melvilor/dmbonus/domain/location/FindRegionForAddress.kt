/*
 * Picks, from the repository's regions, the region that matches an address's city code or iso.
 * Moscow isos count as equivalent to one another.
 */
package ru.melvilor.dmbonus.domain.location

import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.model.commons.Region

class FindRegionForAddress(
        private val interactor: RegionInteractor,
        private val address: Address
) {

    suspend operator fun invoke(): Region? {
        val moscowIsoCodes = RegionRepository.moscowIsoCodes
        // The list returned by setUseDefaultRegion(false) is the one that is searched.
        val regions = interactor.regionsRepository.setUseDefaultRegion(false)

        // For a Moscow address, the first region with any Moscow iso matches, even if it has
        // another city code.
        return if (moscowIsoCodes.contains(address.iso)) {
            regions.firstOrNull { it.code == address.cityCode || it.iso in moscowIsoCodes }
        } else
            regions.firstOrNull { it.code == address.cityCode || it.iso == address.iso }
    }

}
