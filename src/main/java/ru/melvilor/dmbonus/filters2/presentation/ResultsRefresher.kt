/*
 * Opens the category screen through filtersNav. It passes the known categories (an empty list if
 * none), the selected category, the initial list's category, section visibility and the current
 * goodsFilter.
 */
package ru.melvilor.dmbonus.filters2.presentation

class ResultsRefresher(
    private val viewModel: FiltersSecondViewModel
) : () -> Unit {
    override fun invoke() {
        val category = viewModel.initialGoodsList?.meta?.category
        viewModel.filtersNav.openCategories(
            viewModel.categories.orEmpty(),
            viewModel.selectedCategory,
            category,
            viewModel.isFilterSectionVisible(),
            viewModel.goodsFilter
        )
    }
}
