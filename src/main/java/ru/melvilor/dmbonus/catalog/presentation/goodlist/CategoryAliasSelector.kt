/*
 * Stateless function object that maps a category to its alias, for use wherever a
 * Category-to-String selector is expected.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

object CategoryAliasSelector : Function1<Category, String> {
    override fun invoke(category: Category) : String {
        return category.alias
    }
}
