/*
 * Keeps the store map's state: a cached list of available stores is run through search, filter and
 * region-sorting helpers into two StateFlows, one holding the stores that match and one holding
 * the visible stores. Filter and query changes update the coordinator's filter ids, then call
 * persistStores, then refreshStores, which rebuilds both flows from availableStores. Nearest-store
 * and refill searches run on Dispatchers.Default, and selectedStore is then replaced from their
 * results. Most methods read and write shared mutable fields, so availableStores must be set
 * before a refresh has any effect.
 */
package ru.melvilor.dmbonus.domain.shops.map

import android.location.Location
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.acts.presentation.actslist.ActsListKeys
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.shops.ShopsFlowProvider
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilterId
import ru.melvilor.dmbonus.model.store.hasOnlyShopFilter

class StoreMapViewModel(
    val userShopsInteractor: ShopsFlowProvider,
    val storesFilterInteractor: StoreFilters,
    val storesRefillInteractor: MapStoresHelper,
    val storesSortInteractor: ActsListKeys,
    val storesSelectedFiltersInteractor: StoreFilterCoordinator
) {

    /**
     * Written only by updateVisibleStores, which never applies the search query.
     */
    val _stores = MutableStateFlow<List<MapStoreModel>>(emptyList())
    val stores: StateFlow<List<MapStoreModel>> = _stores.asStateFlow()

    /**
     * Written only by filterAvailableStores, after search, filters and region sorting.
     */
    val _visibleStores = MutableStateFlow<List<MapStoreModel>>(emptyList())
    val visibleStores: StateFlow<List<MapStoreModel>> = _visibleStores.asStateFlow()

    var mapStoresIds = mapOf<String, String>()
    var searchQuery = ""
    /**
     * Passed as both eraseAll and animate in refreshStores; it starts true and nothing here
     * changes it.
     */
    var forceRefreshStores = true
    var storesResponse = listOf<Store>()
    /**
     * Source list for every refresh; while it is null, refreshStores leaves both flows unchanged.
     */
    var availableStores: List<MapStoreModel>? = null
    var availableStoresUpdatedTimestamp = 0L
    var availableStoresRegionId: String? = null
    var selectedStore: MapStoreModel? = null
    var location: Location? = null
    var regionId: String? = null
    var hasFiltersApplied = false
    var isDataLoaded = false

    /** Set by the delivery map from its store part (StoresMapPresenter). */
    var isBasketShownTrigger = false
    var isAvailabilityFilterEnabled = false
    var isAllStoresShown = false
    var useShopFilter = false

    data class LoadResult(
        val stores: List<MapStoreModel>,
        val storesResponse: List<Store>,
        val productAvailability: MapStoreProductsAvailability?
    )

    /**
     * The current selectedStore is an input to the search, and the nearest shop it finds becomes
     * the new selectedStore before the helper's list is returned.
     */
    suspend fun refreshSelectedStore(clusterResult: List<MapStoreModel>, location: Location?): List<MapStoreModel> {
        val refill = withContext(Dispatchers.Default) {
            NearestStoreSearch(location, clusterResult, selectedStore, storesRefillInteractor).search()
        }
        selectedStore = refill.nearestShop
        return refill.stores
    }

    /**
     * Works like refreshSelectedStore, and also replaces mapStoresIds with the builder's result.
     */
    suspend fun reloadStores(
        stores: List<MapStoreModel>,
        shops: Map<String, *>,
        location: Location?
    ) = withContext(Dispatchers.Default) {
        StoresResultBuilder(selectedStore, stores, storesRefillInteractor, shops, location).build()
    }.also {
        selectedStore = it.nearestShop
        mapStoresIds = it.mapStoresIds
    }.stores

    /** Takes the user's new location: distances and the nearest store are recomputed, then [onUpdated] runs. */
    suspend fun updateLocation(location: Location, onUpdated: () -> Unit) {
        this.location = location
        // Recomputed only when a cached list exists; a null list stays null.
        availableStores = availableStores?.let { refreshSelectedStore(it, location) }
        refreshStores()
        onUpdated()
    }

    suspend fun clearFilters() {
        // Filter ids are emptied before persistStores, so the coordinator refreshes with no
        // filters selected.
        storesSelectedFiltersInteractor.filterIds = emptyList()
        persistStores()
        refreshStores(true, true)
    }

    suspend fun fetchStores(
        stores: List<MapStoreModel>,
        updateRegion: Boolean
    ): List<MapStoreModel> {
        // With useShopFilter set, this picks from all of the coordinator's filters, not only the
        // selected ones, keeping those with id Shops or AllToday.
        val selectedFilters = if (!useShopFilter) {
            storesSelectedFiltersInteractor.getSelectedFilters()
        } else {
            storesSelectedFiltersInteractor.filters.filter { it.id == StoreFilterId.Shops || it.id == StoreFilterId.AllToday }
        }
        // searchQuery is passed only when updateRegion is true, which is the call from
        // filterAvailableStores; updateVisibleStores passes false and so never sees the query.
        val queryToLoad = searchQuery.takeIf { updateRegion }.orEmpty()
        return withContext(Dispatchers.Default) {
            StoreSearchLambda(queryToLoad, stores, storesFilterInteractor, ArrayList(selectedFilters), storesSelectedFiltersInteractor.loader).search()
        }
    }

    fun isStoreEnabled(storeId: String?): Boolean {
        // Returns true unless the loader exists and its availableNone contains the id, so a null
        // loader leaves every store enabled.
        return storesSelectedFiltersInteractor.loader?.availableNone?.contains(storeId) != true
    }

    /**
     * All three checks must hold: for example, a list for the same region stored 100 000 ms ago
     * counts as cached, while one stored 200 000 ms ago does not.
     */
    fun isRegionCached(regionIso: String): Boolean {
        // Cached stores are valid for 3 minutes
        return availableStores != null &&
            System.currentTimeMillis() - availableStoresUpdatedTimestamp < 180_000L &&
            availableStoresRegionId == regionIso
    }

    /**
     * Loads the region's stores through [loadDeliveryOptions] (see loadStores); a reload on region
     * change or a skipped shops cache bypasses the cached stores. [cabinet] runs once they are loaded.
     */
    suspend fun requestStores(
        isReloadOnRegionChange: Boolean,
        regionIso: String,
        skipShopsCache: Boolean,
        cabinet: (() -> Any?)?,
        loadDeliveryOptions: suspend () -> LoadResult
    ) {
        // Either flag forces the reload, and a null cabinet makes the wrapped callback do nothing.
        loadStores(regionIso, isReloadOnRegionChange || skipShopsCache, loadDeliveryOptions, true) { cabinet?.invoke() }
    }

    suspend fun isFilterMissing(filterId: StoreFilterId): Boolean {
        // Records whether the id was absent before the toggle; the toggle runs in either case,
        // with delay set to true.
        val needToEnable = storesSelectedFiltersInteractor.getSelectedFilters().find { it.id == filterId } == null
        toggleFilters(listOf(filterId), true)
        return needToEnable
    }

    suspend fun setSearchQuery(query: String) {
        // Setting the same query again does nothing.
        if (searchQuery != query) {
            searchQuery = query
            persistStores()
            refreshStores(true, true)
        }
    }

    suspend fun ensureFiltersSelected(filtersIds: List<StoreFilterId>, delay: Boolean) {
        // Only the ids not yet selected are toggled, so ones already selected stay on.
        val selectedIds = storesSelectedFiltersInteractor.getSelectedFilters().map { it.id }
        // For example, if A is selected and the request is [A, B], only B is toggled.
        val missingIds = filtersIds.filter { it !in selectedIds }
        if (missingIds.isNotEmpty()) {
            toggleFilters(missingIds, delay)
        }
    }

    suspend fun toggleFilters(storeFilterIds: List<StoreFilterId>, delay: Boolean) {
        // Each id that is present is removed and each absent id is added: ids [A, B] toggled with
        // [B, C] give [A, C].
        storesSelectedFiltersInteractor.filterIds = storesSelectedFiltersInteractor.filterIds.toMutableList().apply {
            storeFilterIds.forEach {
                val existing = storesSelectedFiltersInteractor.filterIds.find { filter -> filter == it }
                if (existing == null) {
                    add(it)
                } else {
                    remove(existing)
                }
            }
        }
        persistStores()
        refreshStores(true, delay)
    }

    suspend fun updateRegionId(clusterResult: List<MapStoreModel>): List<MapStoreModel> {
        val filters = storesSelectedFiltersInteractor.getSelectedFilters()
        // regionId is recomputed only when no filters are selected or only the shop filter is;
        // otherwise the previous value is kept for sorting.
        if (filters.isEmpty() || filters.hasOnlyShopFilter()) {
            regionId = withContext(Dispatchers.Default) {
                NearestStoreLambda(storesSelectedFiltersInteractor.loader, clusterResult).invoke()
            }
        }
        return withContext(Dispatchers.Default) {
            StoreSortingLambda(clusterResult, storesSelectedFiltersInteractor.loader?.availableNone, regionId).sort()
        }
    }

    suspend fun persistStores() {
        storesSelectedFiltersInteractor.refreshFilters(availableStores, hasFiltersApplied)
    }

    /**
     * force rebuilds _stores and updateRegion rebuilds _visibleStores; with the defaults, both are
     * rebuilt.
     */
    suspend fun refreshStores(force: Boolean = true, updateRegion: Boolean = true) {
        if (force) {
            updateVisibleStores(forceRefreshStores)
        }
        if (updateRegion) {
            filterAvailableStores(forceRefreshStores)
        }
    }

    suspend fun filterAvailableStores(animate: Boolean) {
        val stores = availableStores?.let { fetchStores(it, true) }?.let { updateRegionId(it) } ?: return
        // A store is kept if it is enabled, or if animate is true and its type is STORE, because
        // && binds tighter than ||. For example, a disabled STORE is kept when animate is true and
        // dropped when it is false.
        _visibleStores.value = stores.filter { animate && it.type == StoreType.STORE || isStoreEnabled(it.id) }
    }

    suspend fun updateVisibleStores(eraseAll: Boolean) {
        val stores = availableStores?.let { fetchStores(it, false) } ?: return
        // With eraseAll set, disabled stores stay in the list as well.
        if (eraseAll) {
            _stores.value = stores
        } else {
            _stores.value = stores.filter { isStoreEnabled(it.id) }
        }
    }
}
