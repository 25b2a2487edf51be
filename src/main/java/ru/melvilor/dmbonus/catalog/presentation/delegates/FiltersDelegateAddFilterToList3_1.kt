package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

/**
 * Adapts FiltersDelegate.onFilterClick to a three-argument callback, passing the arguments in the
 * same order.
 */
internal class FiltersDelegateAddFilterToList3_1(private val receiver: FiltersDelegate) : Function3<Boolean, String, FilterKeyIdWithType, Unit> {
    override fun invoke(p1: Boolean, p2: String, p3: FilterKeyIdWithType) = receiver.onFilterClick(
        p1,
        p2,
        p3
    )
}
