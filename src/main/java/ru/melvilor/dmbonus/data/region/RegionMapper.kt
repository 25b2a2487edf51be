/*
 * Converts a network RegionResponse into a Region with no nullable fields. Missing strings become
 * empty through orEmpty, and rating, coordinates and store count go through FloatUtils.orZero,
 * BonusEnterNumbers.unboxOrZero and orZeroInt.
 */
package ru.melvilor.dmbonus.data.region

import ru.melvilor.dmbonus.authorization.presentation.bonus.enter.BonusEnterNumbers
import ru.melvilor.dmbonus.catalog.presentation.deepdiscount.FloatUtils
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.commons.RegionResponse

object RegionMapper {

    /**
     * A missing id becomes "" rather than null, so callers check for an empty id.
     */
    fun toRegion(input: RegionResponse) = Region(
        id = input.id.orEmpty(),
        country = input.country.orEmpty(),
        region = input.region.orEmpty(),
        city = input.city.orEmpty(),
        street = input.street.orEmpty(),
        code = input.code.orEmpty(),
        cityCode = input.cityCode.orEmpty(),
        regionCode = input.regionCode.orEmpty(),
        rating = FloatUtils.orZero(input.rating),
        lat = BonusEnterNumbers.unboxOrZero(input.latitude),
        lon = BonusEnterNumbers.unboxOrZero(input.longitude),
        iso = input.iso.orEmpty(),
        storesCount = input.storesCount.orZeroInt(),
    )
}
