/*
 * Recommended goods with optional block metadata, which defaults to null.
 */
package ru.melvilor.dmbonus.model.recommendations

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class ProductsRecommendationsResponse(
    val meta: Meta? = null,
    val products: List<Goods>
)
