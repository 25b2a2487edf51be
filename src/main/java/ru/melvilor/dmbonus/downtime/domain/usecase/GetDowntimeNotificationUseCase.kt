/*
 * Fetches the downtime notification for one scope in the region read at construction, running the
 * repository call on the injected dispatcher; a null result means the repository returned none.
 */
package ru.melvilor.dmbonus.downtime.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.downtime.api.domain.model.DowntimeScope
import ru.melvilor.dmbonus.downtime.data.DowntimeRepository
import ru.melvilor.dmbonus.downtime.domain.model.DowntimeNotificationModel

class GetDowntimeNotificationUseCase(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val downtimeRepository: DowntimeRepository,
    regionsRepository: RegionRepository,
) {

    class Params(
        val target: DowntimeScope,
    )

    // The region is resolved once, when the use case is created
    private val regionIso: String = regionsRepository.getCurrentRegion().iso

    suspend operator fun invoke(
        params: Params
    ): DowntimeNotificationModel? {
        // withContext suspends the caller until the fetch finishes and rethrows any exception from
        // it.
        return withContext(coroutineDispatcher) {
            downtimeRepository.fetchDowntimeNotification(
                target = params.target.value,
                region = regionIso,
            )
        }
    }
}
