/*
 * Wraps a FiltersDelegate as a three-argument function that passes fullScreen, filterId and
 * filterKeyIdWithType unchanged, in order, to its onFilterClick.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

internal class FiltersDelegateAddFilterToList6(private val receiver: FiltersDelegate) : Function3<Boolean, String, FilterKeyIdWithType, Unit> {
    override fun invoke(fullScreen: Boolean, filterId: String, filterKeyIdWithType: FilterKeyIdWithType) = receiver.onFilterClick(
        fullScreen,
        filterId,
        filterKeyIdWithType
    )
}
