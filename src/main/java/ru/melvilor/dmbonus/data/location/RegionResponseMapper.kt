package ru.melvilor.dmbonus.data.location

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.data.region.RegionMapper
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.commons.RegionResponse

class RegionResponseMapper(private val regionMapper: RegionMapper): Function<List<RegionResponse>, List<Region>> {
    /** The result has the same size and order as the input. */
    override fun apply(t: List<RegionResponse>): List<Region> = t.map { regionMapper.toRegion(it) }
}
