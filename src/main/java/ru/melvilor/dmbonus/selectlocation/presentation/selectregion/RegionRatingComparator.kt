/*
 * Sorts regions by descending rating through swapped arguments; null ratings go last.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import ru.melvilor.dmbonus.model.commons.Region

class RegionRatingComparator : Comparator<Region> {
                override fun compare(o1: Region, o2: Region) = compareValues(o2.rating, o1.rating)
            }
