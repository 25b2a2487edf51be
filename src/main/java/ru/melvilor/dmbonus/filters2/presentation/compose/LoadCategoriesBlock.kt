/*
 * Builds filter blocks from the goods list's meta by collecting the filters and the configured
 * visible count and handing both, with a FilterBlocksMapper, to withNonNull.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.utils.withNonNull

internal class LoadCategoriesBlock(
    private val viewModel: FiltersViewModel
) {

    operator fun invoke(): Any? {
        // Null filter entries are dropped, while a missing goods list, meta or filter leaves the
        // whole value null.
        val filters = viewModel.goodsList
            ?.meta
            ?.filter
            ?.filters
            ?.filterNotNull()
        val maxCount = viewModel.goodsList
            ?.meta
            ?.filter
            ?.configuration
            ?.visibleCount
        return withNonNull(
            FilterBlocksMapper(viewModel),
            filters,
            maxCount
        )
    }

}
