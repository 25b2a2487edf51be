/*
 * Groups what the shelf use case needs: a coroutine dispatcher, the region repository that
 * supplies the current region and the RetailRocket shelf repository.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.retailrocket.shelf.data.RetailRocketShelfRepository

class ShelfUseCaseDependencies(
    val dispatcher: CoroutineDispatcher,
    val regionsRepository: RegionRepository,
    val shelfRepository: RetailRocketShelfRepository
)
