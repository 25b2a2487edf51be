package ru.melvilor.dmbonus.domain.location

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.region.RegionRepository

/**
 * Holds the dispatcher and the region repository that FindRegionForAddress reads.
 */
class RegionInteractor(
    val coroutineDispatcher: CoroutineDispatcher,
    val regionsRepository: RegionRepository
)
