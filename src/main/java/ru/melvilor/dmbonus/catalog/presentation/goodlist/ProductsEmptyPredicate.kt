/*
 * Predicate that is true only when a category reports exactly zero products.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

object ProductsEmptyPredicate : Function1<Category, Boolean> {
    override fun invoke(category: Category) : Boolean {
        return category.productsCount == 0L
    }
}
