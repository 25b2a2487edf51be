/*
 * Loads child categories for a chosen category and hands them to the view model. It copies the
 * session filter with the category's alias, id, name and site, then asks the view model's tracker
 * type to load categories for that filter and id. On a non-null result it builds a Category and
 * passes it to onCategoriesLoaded, together with the parent and the user-click flag.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.utils.CallerFinder

internal class CategoryFilterLoader(
    private val viewModel: FiltersViewModel,
    private val category: FilterCategoryBlockItem.UiCategory,
    private val parent: Category,
    private val clickedByUser: Boolean
) {

    suspend fun load() {
        try {
            val currentFilter = viewModel.session.getFilterCopy()
            val updatedFilter = currentFilter.copy(
                category.alias,
                category.id,
                category.name,
                category.site
            )
            with(viewModel.trackerType) {
                val items = loadCategories(
                    updatedFilter,
                    category.id
                )
                // A null result skips the callback entirely, so the view model receives nothing
                // for this load.
                if (items != null) {
                    // A null id or alias becomes an empty string through orEmpty.
                    val categoryNew = Category(
                        id = category.id.orEmpty(),
                        alias = category.alias.orEmpty(),
                        name = category.name,
                        site = category.site,
                        isPromo = category.isPromo
                    )
                    viewModel.onCategoriesLoaded(
                        items,
                        categoryNew,
                        parent,
                        clickedByUser
                    )
                }
            }
        } catch (ex: Throwable) {
            // Any throwable from copying, loading or the callback goes to the view model's
            // exception handler instead of propagating to the caller.
            viewModel.exceptionHandler.handle(ex, CallerFinder.findCaller(), false, true)
        }
    }

}
