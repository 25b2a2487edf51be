/*
 * Counts stores by subtype, builds the filter chips for a store list or map, and decides whether a
 * store passes the selected filter. Stores are fed one by one through addStore, and
 * generateFiltersItems then emits an optional favorites chip followed by one chip per subtype with
 * a nonzero count, sorted by count descending. The counters accumulate across calls, so reset has
 * to run before recounting a new store list, or re-added stores are counted twice.
 */
package ru.melvilor.dmbonus.presentation.storelist.base.old

import android.app.Application

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.mapfilterItem.MapFilterItem

class BaseStoreFilterDelegate(
    private val app: Application
) {

    /**
     * FAVORITE selects by the store's favorite flag; each of the other four matches one store
     * subtype.
     */
    enum class StoreFilter : MapFilter { FAVORITE, DM, ZOO, MINI, CARRAGE }

    private var dmCount = 0
    private var zooCount = 0
    private var miniCount = 0
    private var carrageCount = 0

    /**
     * Subtypes other than these four are not counted, so they never produce a chip.
     */
    fun addStore(store: Store) {
        when (store.subtype) {
            StoreSubType.DM -> dmCount+=1
            StoreSubType.ZOO -> zooCount+=1
            StoreSubType.MINI -> miniCount+=1
            StoreSubType.CARRIAGE -> carrageCount+=1
            else -> {}
        }
    }

    /**
     * A null selection, or a MapFilter that is not a StoreFilter, reaches the last branch and
     * passes every store. Example: with ZOO selected, a DM store gives false; with CARRAGE
     * selected, only CARRIAGE stores pass; with null, selectedFilter != CARRAGE is true, so the
     * result is true.
     */
    fun filter(store: Store, selectedFilter: MapFilter?): Boolean {
        return if (selectedFilter == StoreFilter.FAVORITE) {
            store.favorite
        } else if (
            if (selectedFilter == StoreFilter.DM) store.subtype == StoreSubType.DM
            else if (selectedFilter == StoreFilter.ZOO) store.subtype == StoreSubType.ZOO
            else if (selectedFilter == StoreFilter.MINI) store.subtype == StoreSubType.MINI
            else selectedFilter != StoreFilter.CARRAGE || store.subtype == StoreSubType.CARRIAGE
        ) {
            true
        } else {
            false
        }
    }

    fun generateFiltersItems(
        onMap: Boolean,
        favoriteStoresCount: Int,
        selectedFilter: MapFilter?,
        isVisibleElevation: Boolean,
        clickFilter: (MapFilter)->Unit

    ): List<RecyclerItem> {
        val items: ArrayList<RecyclerItem> = ArrayList()

        // The favorites chip uses the caller's count, not the counters here, has an empty title,
        // and appears only when that count is positive.
        if (favoriteStoresCount > 0) {
            items.add(
                MapFilterItem.State(
                    id = "favorites",
                    icon = R.drawable.ic_favorite_store_filter,
                    title = "",
                    count = favoriteStoresCount,
                    filter = StoreFilter.FAVORITE,
                    onMap = onMap,
                    selected = selectedFilter == StoreFilter.FAVORITE,
                    isVisibleElevation = isVisibleElevation,
                    clickAction = clickFilter
                )
            )
        }

        // Subtype chips are collected separately so that sorting never moves the favorites chip
        // from the head of the list.
        val storesFilterItems = ArrayList<MapFilterItem.State>()

        if (dmCount > 0) {
            storesFilterItems.add(
                MapFilterItem.State(
                    id = "dm",
                    icon = R.drawable.ic_store_dm_selector,
                    title = app.getString(R.string.store_subtype_dm),
                    count = dmCount,
                    filter = StoreFilter.DM,
                    onMap = onMap,
                    selected = selectedFilter == StoreFilter.DM,
                    isVisibleElevation = isVisibleElevation,
                    clickAction = clickFilter
                )
            )
        }

        if (zooCount > 0) {
            storesFilterItems.add(
                MapFilterItem.State(
                    id = "zoo",
                    icon = R.drawable.ic_store_zoo_selector,
                    title = app.getString(R.string.store_subtype_zoo),
                    count = zooCount,
                    filter = StoreFilter.ZOO,
                    onMap = onMap,
                    selected = selectedFilter == StoreFilter.ZOO,
                    isVisibleElevation = isVisibleElevation,
                    clickAction = clickFilter
                )
            )
        }

        if (miniCount > 0) {
            storesFilterItems.add(
                MapFilterItem.State(
                    id = "dm-mini",
                    icon = R.drawable.ic_store_dm_mini_selector,
                    title = app.getString(R.string.store_subtype_dm_mini),
                    count = miniCount,
                    filter = StoreFilter.MINI,
                    onMap = onMap,
                    selected = selectedFilter == StoreFilter.MINI,
                    isVisibleElevation = isVisibleElevation,
                    clickAction = clickFilter
                )
            )
        }

        if (carrageCount > 0) {
            storesFilterItems.add(
                MapFilterItem.State(
                    id = "carrage",
                    icon = R.drawable.ic_store_carrage_selector,
                    title = app.getString(R.string.store_subtype_carrage),
                    count = carrageCount,
                    filter = StoreFilter.CARRAGE,
                    onMap = onMap,
                    selected = selectedFilter == StoreFilter.CARRAGE,
                    isVisibleElevation = isVisibleElevation,
                    clickAction = clickFilter
                )
            )
        }

        // sortByDescending is stable, so chips with equal counts keep the order dm, zoo, mini,
        // carrage. For example, counts dm 3, zoo 5, mini 3 give zoo, dm, mini.
        if (storesFilterItems.size > 1) {
            storesFilterItems.sortByDescending { it.count }
        }

        items.addAll(storesFilterItems)

        return items
    }

    /**
     * Only the subtype counters are cleared; the favorites count is passed in on each
     * generateFiltersItems call.
     */
    fun reset() {
        dmCount = 0
        zooCount = 0
        miniCount = 0
        carrageCount = 0
    }
}
