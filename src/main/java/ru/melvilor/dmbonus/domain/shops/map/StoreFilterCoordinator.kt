/*
 * Holds the map's store filter state and recomputes it on Dispatchers.Default. fetchFilterResult
 * saves counts for an empty selection in lastResult. refreshFilters counts the current selection,
 * rebuilds the filter list from both results, drops selected ids whose filters now count zero,
 * then signals filterFlow. lastResult stays null until fetchFilterResult runs.
 */
package ru.melvilor.dmbonus.domain.shops.map

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.model.store.StoreFilterId

class StoreFilterCoordinator(
    private val storesFilterInteractor: StoreFilters
) {
    var filters = listOf<StoreFilter>()
    var filterIds = listOf<StoreFilterId>()
    var loader: MapStoreProductsAvailability? = null
    var lastResult: StoreFilters.FilterCounter? = null

    fun getSelectedFilters() = filters.filter { it.id in filterIds }

    /**
     * Emit never suspends, because one buffer slot keeps only the newest pending signal. With no
     * replay, a collector that subscribes late misses earlier signals.
     */
    private val filterEvents = MutableSharedFlow<Unit>(
        replay = 0, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val filterFlow = filterEvents.asSharedFlow()

    suspend fun refreshFilters(pickupList: List<MapStoreModel>?, hasFavoritesData: Boolean) {
        // рассчитываем количество элементов под выбранную галочку
        val result2 = withContext(Dispatchers.Default) { FilterCountLambda(pickupList, storesFilterInteractor, getSelectedFilters(), loader).count() }
        // пересчитываем фильтры и оставляем выбранными только те, у которых число элементов больше 0
        filters = withContext(Dispatchers.Default) { FilterListBuilder(hasFavoritesData, result2, lastResult, storesFilterInteractor).build() }
        // For example, selected [a, b] with new counts a=3 and b=0 leaves [a]. An id absent from
        // the new list is dropped as well.
        filterIds = filterIds.filter { it in filters.filter { it.count > 0L }.map { it.id} }
        filterEvents.emit(Unit)
    }

    suspend fun fetchFilterResult(pickupList: List<MapStoreModel>?) {
        lastResult = withContext(Dispatchers.Default) {
            FilterCountLambda(pickupList, storesFilterInteractor, emptyList(), loader).count()
        }
    }

}
