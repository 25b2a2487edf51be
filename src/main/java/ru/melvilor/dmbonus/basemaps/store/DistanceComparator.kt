/*
 * Orders store models by their distance field, smallest first, using compareValues; equal
 * distances compare as 0.
 */
package ru.melvilor.dmbonus.basemaps.store

import ru.melvilor.dmbonus.model.store.MapStoreModel
import kotlin.comparisons.compareValues

class DistanceComparator<T> : Comparator<MapStoreModel> {
    override fun compare(a: MapStoreModel, b: MapStoreModel): Int = compareValues(a.distance, b.distance)
}
