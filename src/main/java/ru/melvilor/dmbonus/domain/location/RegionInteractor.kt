package ru.melvilor.dmbonus.domain.location

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.commons.Address
import ru.melvilor.dmbonus.domain.region.RegionRepository

/**
 * Holds the dispatcher and the region repository that FindRegionForAddress reads.
 */
class RegionInteractor(
    val coroutineDispatcher: CoroutineDispatcher,
    val regionsRepository: RegionRepository
) {
    /** The region an address lies in (FindRegionForAddress), looked up on the dispatcher. */
    suspend fun findRegionForAddress(address: Address) = withContext(coroutineDispatcher) { FindRegionForAddress(this@RegionInteractor, address).invoke() }
}
