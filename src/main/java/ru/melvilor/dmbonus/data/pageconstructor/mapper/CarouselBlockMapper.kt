/*
 * Holds a page block formatter, a resource provider and a region repository as public properties,
 * with nothing else.
 */
package ru.melvilor.dmbonus.data.pageconstructor.mapper

import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CarouselBlockMapper(
    val commonMapper: PageBlockFormatter,
    val resManager: ResourceProvider,
    val regionsRepository: RegionRepository,
)
