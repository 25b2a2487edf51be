/*
 * Turns a category tapped in the filter UI into a domain category selection and sends it to the
 * view model's product filter session. Being a plain function type, an instance can be handed
 * straight to UI code as a click callback.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem

internal class CategorySelectionHandler(
    private val viewModel: FiltersViewModel
) : (FilterCategoryBlockItem.UiCategory) -> Unit {

    override fun invoke(category: FilterCategoryBlockItem.UiCategory) {
        // A null id or alias is passed on as an empty string; name, site and promo flag are copied
        // unchanged.
        viewModel.productFilterSession.updateFilter(
            FilterSelection.CategorySelection(
                category = Category(
                    id = category.id ?: "",
                    alias = category.alias ?: "",
                    name = category.name,
                    site = category.site,
                    isPromo = category.isPromo
                )
            )
        )
    }
}
