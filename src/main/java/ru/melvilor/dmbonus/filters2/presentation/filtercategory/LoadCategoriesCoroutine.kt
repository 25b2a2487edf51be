/*
 * Loads the subcategories of a chosen category into the owning view model. It builds a goods
 * filter from the tapped UI category and asks the view model's interactor for categories under the
 * chosen category's id. On success it stores the list and re-renders the block with that category
 * selected. On failure it reports the error to the user and re-renders the previously selected
 * category.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

internal class LoadCategoriesCoroutine(
    private val owner: FilterCategoryViewModel,
    private val uiCategory: FilterCategoryBlockItem.UiCategory,
    private val category: Category?
) {

    suspend fun run() {
        runCatching {
            val newFilter = with(uiCategory) {
                // An existing filter keeps its other fields and takes isTag from the UI category.
                // A new filter is built without passing isTag.
                owner.goodsFilter?.copy(
                    categoryAlias = alias,
                    categoryId = id,
                    categoryName = name,
                    siteId = site,
                    isTag = isTag
                ) ?: GoodsFilter(
                    categoryAlias = alias,
                    categoryId = id,
                    categoryName = name,
                    siteId = site
                )
            }
            owner.productCategoryInteractor.getCategoryByAlias(filter = newFilter, parentId = category?.id)
        }.onFailure { throwable ->
            owner.exceptionHandler.reportError(
                e = throwable,
                caller = CallerFinder.findCaller(),
                sendToFirebase = false,
                showError = true
            )
            owner.renderCategoryBlock(owner.selectedCategory)
        }.onSuccess {

            val categories: List<Category>

            // Если выбранной категории нет в текущем списке, список не меняется
            val selectedCategory = owner.categories.firstOrNull { it.id == category?.id }
            // The fetched list replaces the stored one only when category is null or its id is
            // already in the current list. A null result becomes an empty list.
            if (selectedCategory != null || category == null) {
                categories = it.orEmpty()
            } else {
                categories = owner.categories
            }
            owner.categories = categories
            // The block is rendered with category even when the stored list was kept.
            owner.renderCategoryBlock(category)
        }
    }
}
