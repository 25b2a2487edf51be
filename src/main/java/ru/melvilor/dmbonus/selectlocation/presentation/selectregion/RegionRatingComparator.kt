package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import ru.melvilor.dmbonus.model.commons.Region

/**
 * Arguments are swapped, so higher ratings come first and null ratings last.
 */
class RegionRatingComparator : Comparator<Region> {
                override fun compare(p0: Region, p1: Region) = compareValues(p1.rating, p0.rating)
            }
