/*
 * Toggles one map filter in the view model's selection, then refreshes markers: shop-list view
 * models allow several filters at once, other view models allow only one.
 */
package ru.melvilor.dmbonus.basemaps.old

import ru.melvilor.dmbonus.model.store.MapFilter
import ru.melvilor.dmbonus.shops.presentation.shoplist.ShopListViewModel

class FilterToggleReference(private val receiver: BaseStoresMapViewModel) : Function1<MapFilter, Unit> {
    override fun invoke(filter: MapFilter) {
        val oldFilters = receiver.selectedFilters
        // From {DM}, tapping ZOO gives {DM, ZOO} here but {ZOO} in the else branch, while tapping
        // DM gives an empty set in both.
        val newFilters = if (receiver is ShopListViewModel) {
            oldFilters.toMutableSet().also {
                if (it.contains(filter)) it.remove(filter) else it.add(filter)
            }
        } else {
            if (oldFilters.contains(filter)) emptySet() else setOf(filter)
        }
        receiver.selectedFilters = newFilters
        receiver.isInitialized = false
        receiver.refreshMapMarkers(false)
    }
}
