package ru.melvilor.dmbonus.filters2.presentation.filtercategory

import ru.melvilor.dmbonus.category.core.domain.ProductCategoryInteractor
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.UiCategory
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

/**
 * The categories the sheet lists for the filters screen's filter (null when none came); the selection is only drawn
 * on them, so the list stays the same when a category is clicked.
 */
internal suspend fun ProductCategoryInteractor.loadCategoriesJob(
    goodsFilter: GoodsFilter,
    selectedCategory: Category?,
    lastUiCategory: UiCategory? = null,
): List<Category>? = getCategoryForFilter(goodsFilter)
