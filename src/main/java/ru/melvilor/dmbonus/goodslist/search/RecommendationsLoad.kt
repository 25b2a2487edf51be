package ru.melvilor.dmbonus.goodslist.search

import com.google.android.gms.internal.ads.dn
import ru.melvilor.dmbonus.domain.recommendations.RecommendationsRequest.RecommendationPlacement
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

internal suspend fun SearchGoodsListViewModel.loadRecommendations() = when {
    // When this check is false, no request is made and the empty model is returned.
    dn.d() -> recommendationsInteractor.getRecommendations(
        RecommendationPlacement.APP_SEARCH_RECOMMENDATIONS,
        filterSearch = goodsFilter?.search,
    )

    else -> RecommendationModel.EMPTY
}
