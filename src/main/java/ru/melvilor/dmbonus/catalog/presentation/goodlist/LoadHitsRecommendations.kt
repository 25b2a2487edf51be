/*
 * Requests hits recommendations for the listing placement, narrowed to one category when an id is
 * given, with the express flag taken from the view model.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

internal suspend fun CatalogGoodsListViewModel.loadHitsRecommendations(categoryId: String?): RecommendationModel {
    return loadRecommendationsInteractor.getRecommendations(
        placement = RecommendationRequest.Placement.APP_LISTING_HITS,
        categoryIds = categoryId?.let { listOf(it) },
        isExpress = express
    )
}
