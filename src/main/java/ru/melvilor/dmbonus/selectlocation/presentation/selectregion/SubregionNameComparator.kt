/*
 * Sorts regions ascending by name, nulls first, the same as RegionNameComparator2.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import ru.melvilor.dmbonus.model.commons.Region

class SubregionNameComparator : Comparator<Region> {
                override fun compare(o1: Region, o2: Region) = compareValues(o1.region, o2.region)
            }
