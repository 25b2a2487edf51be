/*
 * Turns a category tap into a coroutine on the view model's scope. The coroutine runs
 * CategoryFilterLoader with the tapped item, the owning category and its expanded flag.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem

class CategoryClickHandler(
    val viewModel: FiltersViewModel,
    val category: Category,
    val expanded: Boolean
) : (FilterCategoryBlockItem.UiCategory) -> Unit{

    override fun invoke(clickedCategory: FilterCategoryBlockItem.UiCategory) {
        // Each click launches a separate coroutine, and nothing here cancels earlier ones.
        viewModel.viewModelScope.launch(block = CategoryFilterLoader(viewModel, clickedCategory, category, expanded))
    }
}
