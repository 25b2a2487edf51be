/*
 * Orders map stores by ascending distance through compareValues, so a null distance, if present,
 * sorts first.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class DistanceComparator : Comparator<MapStoreModel> {

    override fun compare(o1: MapStoreModel, o2: MapStoreModel): Int =
        compareValues(o1.distance, o2.distance)
}
