/*
 * Turns a tapped category row into a Category model and passes it to the view model's setCategory.
 */
package ru.melvilor.dmbonus.filters2.presentation

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem

class CategoryItemHandler(
    private val viewModel: FiltersSecondViewModel
) : (FilterCategoryBlockItem.UiCategory) -> Unit {
    override fun invoke(it: FilterCategoryBlockItem.UiCategory) {
        val category = Category(
            id = it.id ?: "",
            alias = it.alias.orEmpty(),
            name = it.name,
            site = it.site,
            isPromo = viewModel.initialGoodsList?.meta?.category?.isPromo
                ?: viewModel.goodsFilter.promo
        )
        viewModel.setCategory(category)
    }
}
