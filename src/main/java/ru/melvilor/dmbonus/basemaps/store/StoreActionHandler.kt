/*
 * Function object holding a receiver and a parcelable payload, dispatching on id. Id 0 opens store
 * info for the payload store from the list view. Any other id toggles one filter value in a filter
 * view model and then refreshes its items and apply button.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.os.Parcelable
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.filters2.presentation.one.FilterOneViewModel
import ru.melvilor.dmbonus.model.store.MapStoreModel

class StoreActionHandler(
    val receiver: Any,
    val payload: Parcelable,
    val id: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any {
        when (id) {
            0 -> {
                (receiver as StoresMapPresenter).openStoreInfo(payload as MapStoreModel, Analytics.MapViewMode.LIST)
                return Unit
            }
            else -> {
                val viewModel = receiver as FilterOneViewModel
                val filterKeyIdWithType = (payload as FilterValueWithUniqueId).filterKeyIdWithType
                val valueKey = filterKeyIdWithType.valueKey
                // This is looked up before the set is rebuilt below, because that rebuild drops
                // this value as well if it was selected.
                val selected: FilterKeyIdWithType? =
                    viewModel.goodsFilter.filtersOneSelected.firstOrNull { it == filterKeyIdWithType }
                // Only one value per filter key may stay selected
                viewModel.goodsFilter.filtersOneSelected =
                    viewModel.goodsFilter.filtersOneSelected.filterNotTo(LinkedHashSet()) { it.valueKey == valueKey }
                // Example: with {A(key k), B(key m)} selected, tapping C(key k) finds nothing,
                // strips A and adds C, giving {B, C}; tapping A instead finds A, strips it, and
                // leaves {B}.
                if (selected == null) {
                    viewModel.goodsFilter.filtersOneSelected.add(filterKeyIdWithType)
                } else {
                    viewModel.goodsFilter.filtersOneSelected.remove(filterKeyIdWithType)
                }
                // Each toggle marks the state as non-default and bumps the change counter, whether
                // the value was added or removed.
                viewModel.isDefaultState = false
                viewModel.changesCount++
                viewModel.updateFilterItems()
                viewModel.updateApplyButton()
                return Unit
            }
        }
    }
}
