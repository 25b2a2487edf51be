/*
 * Sorts regions ascending by name; compareValues puts null names before any name.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import ru.melvilor.dmbonus.model.commons.Region

class RegionNameComparator2 : Comparator<Region> {
                override fun compare(o1: Region, o2: Region) = compareValues(o1.region, o2.region)
            }
