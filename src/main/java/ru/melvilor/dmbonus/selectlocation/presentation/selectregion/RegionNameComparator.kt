/*
 * Orders regions by region name, placing null names before all others.
 */
package ru.melvilor.dmbonus.selectlocation.presentation.selectregion

import ru.melvilor.dmbonus.model.commons.Region

internal class RegionNameComparator : Comparator<Region> {
    override fun compare(o1: Region, o2: Region): Int = compareValues(o1.region, o2.region)
}
