/*
 * Loads categories for an incoming goods filter and selects the one whose alias matches the
 * filter. The parent id comes from the filter, or from the fallback category when the filter has
 * none. A null result leaves the view model untouched. A thrown error is reported, shown to the
 * user and sent to Firebase, without re-rendering.
 */
package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.utils.CallerFinder

internal class ResolveCategoryCoroutine(
    private val owner: FilterCategoryViewModel,
    private val filter: GoodsFilter,
    private val fallbackCategory: Category?
) {
    suspend fun resolve() {
        try {
            val parentId = filter.categoryId ?: fallbackCategory?.id
            val categories = owner.productCategoryInteractor.getCategoryByAlias(filter, parentId)
            if (categories != null) {
                owner.categories = categories
                // If no loaded category has the filter's alias, the fallback category is selected.
                owner.renderCategoryBlock(
                    categories.find { it.alias == filter.categoryAlias } ?: fallbackCategory
                )
            }
        } catch (e: Throwable) {
            owner.exceptionHandler.reportError(
                e = e,
                caller = CallerFinder.findCaller(),
                sendToFirebase = true,
                showError = true
            )
        }
    }
}
