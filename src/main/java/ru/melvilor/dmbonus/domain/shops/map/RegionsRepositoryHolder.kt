/*
 * Holds one RegionRepository in a read-only property, exposed as regionsRepository.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.domain.region.RegionRepository

class RegionsRepositoryHolder(
    val regionsRepository: RegionRepository
)
