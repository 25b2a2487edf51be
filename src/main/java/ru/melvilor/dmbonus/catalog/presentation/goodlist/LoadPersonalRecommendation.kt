/*
 * Requests personal recommendations for the listing placement; a non-null category id becomes a
 * one-element list, null sends no categories, and express comes from the view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

internal suspend fun CatalogGoodsListViewModel.loadPersonalRecommendation(
    categoryId: String?
): RecommendationModel {
    return loadRecommendationsInteractor.getRecommendations(
        placement = RecommendationRequest.Placement.APP_LISTING_RECOMENDATION,
        categoryIds = categoryId?.let { listOf(it) },
        isExpress = express
    )
}
