/*
 * Returns the basket response's empty-cart recommendations, and requests the APP_CART_EMPTY
 * placement only when the response holds RecommendationModel.EMPTY.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

internal class EmptyCartRecommendationsLoader(private val viewModel: BasketListViewModel) {
    /**
     * Equality with EMPTY is the only test of whether the response already carried data.
     */
    suspend fun load() = if (viewModel.basketResponse.emptyCartRecommendations != RecommendationModel.EMPTY) {
        viewModel.basketResponse.emptyCartRecommendations
    } else {
        viewModel.recommendationsInteractor.getRecommendations(RecommendationRequest.Placement.APP_CART_EMPTY)
    }
}
