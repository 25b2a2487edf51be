/*
 * Puts favorite stores whose id is outside storeIds ahead of all other stores.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlin.comparisons.compareValues
import ru.melvilor.dmbonus.model.store.MapStoreModel

internal class FavoriteOrIdComparator(
    private val storeIds: Set<String>?
) : Comparator<MapStoreModel> {

    /**
     * A favorite listed in storeIds gets key true and sorts with non-favorites.
     */
    override fun compare(o1: MapStoreModel, o2: MapStoreModel): Int =
        compareValues(
            !o1.favorite || storeIds?.contains(o1.id) == true,
            !o2.favorite || storeIds?.contains(o2.id) == true
        )
}
