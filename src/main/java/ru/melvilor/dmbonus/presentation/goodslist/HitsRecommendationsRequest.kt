/*
 * Asks the view model's recommendations interactor for recommendations at the hits placement,
 * wrapping the one id in a single-element list; it suspends, so call it from a coroutine.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import yz.RecommendationSource

internal class HitsRecommendationsRequest(
    private val viewModel: BaseGoodsListViewModel,
    private val id: String
) {

    suspend operator fun invoke() : RecommendationModel {
        return viewModel.recommendationsInteractor.getRecommendations(
            RecommendationSource.Placement.APP_LISTING_HITS,
            listOf(id)
        )
    }
}
