/*
 * Maps a category to its alias, for use wherever a Function1 value is expected.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

internal class CategoryAliasMapper : Function1<Category, Any?> {
    override fun invoke(category: Category): Any? {
        return category.alias
    }
}
