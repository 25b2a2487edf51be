/*
 * Decides from an alias and a goods filter whether the root category applies.
 */
package ru.melvilor.dmbonus.category.core.domain

import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

interface CheckRootCategoryInteractor {
    fun checkRootCategory(categoryAlias: String?, filter: GoodsFilter): Boolean
}
