/*
 * Requests personal-ordered recommendations for the products in the given basket model when
 * isYouBoughtItEnabled is on, and otherwise returns RecommendationModel.EMPTY without any request.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.model.basket.BasketListModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

internal class PersonalOrderedRecommendationsLoader(
    private val viewModel: BasketListViewModel,
    private val basketListModel: BasketListModel,
) {
    suspend fun load() = if (!viewModel.isYouBoughtItEnabled) {
        RecommendationModel.EMPTY
    } else {
        // Product ids come from the basketListModel passed at construction, not from the view
        // model's current basket.
        viewModel.recommendationsInteractor.getRecommendations(
            placement = RecommendationRequest.Placement.APP_CART_PERSONAL_ORDERED,
            products = basketListModel.items.map { it.id },
        )
    }
}
