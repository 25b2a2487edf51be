/*
 * Saves a newly chosen region on the IO dispatcher and then reports startup again, so session
 * parameters pick up the change.
 */
package ru.melvilor.dmbonus.domain.region

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.apm.StartupEventReporter
import ru.melvilor.dmbonus.model.commons.Region

class RegionUpdater(
    private val regionsRepository: RegionRepository,
    private val sessionParamsUpdater: StartupEventReporter
) {

    suspend fun updateRegion(region: Region) {
        withContext(Dispatchers.IO) {
            val currentRegion = regionsRepository.getCurrentRegion()
            // Skips the save when the region is unchanged, unless the current one is still
            // DEFAULT. Choosing DEFAULT again therefore always writes and reports again.
            if (currentRegion != Region.DEFAULT && currentRegion == region) return@withContext

            regionsRepository
                .saveRegion(region)
                .await()

            // Runs only after the save completes, so the report sees the new region.
            sessionParamsUpdater.reportStartup()
        }
    }
}
