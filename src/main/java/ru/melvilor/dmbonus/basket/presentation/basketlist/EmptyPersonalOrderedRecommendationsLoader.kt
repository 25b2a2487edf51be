/*
 * Returns the empty-cart personal-ordered recommendations from the basket response, and fetches
 * them only when the response lacks them and isYouBoughtItEnabled is on.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

internal class EmptyPersonalOrderedRecommendationsLoader(private val viewModel: BasketListViewModel) {
    /**
     * When the switch is off, the response value is returned as is, even if it is EMPTY, so no
     * request is made.
     */
    suspend fun load() = if (viewModel.basketResponse.emptyPersonalOrderedRecommendations != RecommendationModel.EMPTY || !viewModel.isYouBoughtItEnabled) {
        viewModel.basketResponse.emptyPersonalOrderedRecommendations
    } else {
        viewModel.recommendationsInteractor.getRecommendations(placement = RecommendationRequest.Placement.APP_CART_EMPTY_PERSONAL_ORDERED)
    }
}
