/*
 * Treats a filter as root when it has neither an alias nor a categoryId but is promo or has an
 * initial brand. It also does so when the alias equals or contains certain fixed markers. A null
 * alias is compared as an empty string.
 */
package ru.melvilor.dmbonus.category.domain

import ru.melvilor.dmbonus.category.core.domain.CheckRootCategoryInteractor
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

class CheckRootCategoryInteractorImpl : CheckRootCategoryInteractor {
    override fun checkRootCategory(categoryAlias: String?, filter: GoodsFilter): Boolean {
        val rootSubstitute =
            (categoryAlias.isNullOrBlank() && filter.categoryId.isNullOrBlank()) &&
                    (filter.promo || filter.initialBrandId.isNullOrBlank().not())
        return rootSubstitute ||
                categoryAlias == "zoozavr" ||
                categoryAlias.orEmpty().contains("sale") ||
                categoryAlias.orEmpty().contains("action") ||
                categoryAlias.orEmpty().startsWith("lovite-moment")
    }
}
