/*
 * Requests recommendations for the empty-search placement.
 */
package ru.melvilor.dmbonus.goodslist.search

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest.Placement as RecommendationPlacement

/**
 * The filter's search text is passed as the query, or null when goodsFilter is null.
 */
suspend fun SearchGoodsListViewModel.loadSearchEmptyRecommendations() = recommendationsInteractor.getRecommendations(
    RecommendationPlacement.APP_SEARCH_EMPTY,
    filterSearch = goodsFilter?.search,
)
