/*
 * Pairs a domain category with its catalog metadata; either one may be null.
 */
package ru.melvilor.dmbonus.model.category.model

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.catalog.CategoryMeta

data class CategoryListModel(
    val category: Category?,
    val meta: CategoryMeta?
)
