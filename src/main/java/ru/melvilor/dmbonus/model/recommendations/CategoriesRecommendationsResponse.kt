/*
 * Carries a list of Category objects as a recommendations response.
 */
package ru.melvilor.dmbonus.model.recommendations

import ru.melvilor.dmbonus.model.catalog.Category

data class CategoriesRecommendationsResponse(val categories: List<Category>)
