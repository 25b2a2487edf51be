/*
 * Loads search recommendations only when the special flag is on.
 */
package ru.melvilor.dmbonus.goodslist.search

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest.Placement as RecommendationPlacement
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * When the flag is off, no request is made and the empty model is returned. When it is on, the
 * current search text is passed along, or null if there is no filter.
 */
internal suspend fun SearchGoodsListViewModel.loadRecommendations() = when {
    specialRecommendationFlag -> recommendationsInteractor.getRecommendations(
        RecommendationPlacement.APP_SEARCH_RECOMMENDATIONS,
        filterSearch = goodsFilter?.search,
    )

    else -> RecommendationModel.EMPTY
}
