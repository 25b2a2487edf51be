/*
 * Puts favorite stores first: negating the flag makes favorites compare as false, which precedes
 * true.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class FavoriteComparator : Comparator<MapStoreModel> {

    override fun compare(o1: MapStoreModel, o2: MapStoreModel): Int =
        compareValues(!o1.favorite, !o2.favorite)
}
