/*
 * Carries the optional product, brand or category behind a suggestion's filter. Each defaults to
 * null, so a caller can pass only the one that applies.
 */
package ru.melvilor.dmbonus.model.searchsuggestion.model

import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.domain.legacy.model.goods.Brand
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

data class SuggestionFilterNewModel(
    val product: Goods? = null,
    val brand: Brand? = null,
    val category: Category? = null
)
