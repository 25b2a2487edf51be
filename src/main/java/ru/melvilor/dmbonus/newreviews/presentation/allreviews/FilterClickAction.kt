/*
 * Adapts the view model's filter click handler to a three-argument function type and passes every
 * argument through unchanged.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType

/**
 * Holds only a view model reference and keeps no state of its own.
 */
internal class FilterClickAction(
    private val viewModel: AllReviewsViewModel
) : (Boolean, String?, FilterKeyIdWithType?) -> Unit {
    override fun invoke(
        isSelfGetFilter: Boolean,
        userFilterKey: String?,
        userSortType: FilterKeyIdWithType?
    ) = viewModel.filterClick(isSelfGetFilter, userFilterKey, userSortType)
}
