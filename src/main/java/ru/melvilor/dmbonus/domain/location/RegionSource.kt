/*
 * Holds a region repository and has no behaviour of its own.
 */
package ru.melvilor.dmbonus.domain.location

import ru.melvilor.dmbonus.domain.region.RegionRepository

class RegionSource(
    val regionsRepository: RegionRepository
    )
