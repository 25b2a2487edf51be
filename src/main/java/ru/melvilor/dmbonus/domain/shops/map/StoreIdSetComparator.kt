/*
 * Orders stores by membership in storeIds, with stores outside the set first, and a null set makes
 * every pair compare equal.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class StoreIdSetComparator(
    private val storeIds: Set<String>?
) : Comparator<MapStoreModel> {

    override fun compare(o1: MapStoreModel, o2: MapStoreModel): Int =
        compareValues(storeIds?.contains(o1.id), storeIds?.contains(o2.id))
}
