package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.model.store.MapStoreModel

/**
 * Priority, highest first: favorite and not in storeIds, then selected id, then not in storeIds,
 * then favorite, then smaller distance.
 */
class StoreSortingLambda(
    private val stores: List<MapStoreModel>,
    private val storeIds: Set<String>?,
    private val selectedId: String?,    
) {

    // Each sort is stable, so the last comparator decides first and earlier ones break ties.
    fun sort(): List<MapStoreModel> =
        stores.asSequence()
            .sortedWith(DistanceComparator())
            .sortedWith(FavoriteComparator())
            .sortedWith(StoreIdSetComparator(storeIds))
            .sortedWith(SelectedIdComparator(selectedId))
            .sortedWith(FavoriteOrIdComparator(storeIds))
            .toList()
}
