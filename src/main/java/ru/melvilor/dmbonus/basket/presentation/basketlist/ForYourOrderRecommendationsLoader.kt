/*
 * Requests for-your-order recommendations for the products in the given basket model, unless both
 * the build-config check and the isYouBoughtItEnabled switch are off.
 */
package ru.melvilor.dmbonus.basket.presentation.basketlist

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.model.basket.BasketListModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.utils.BuildConfigUtils

internal class ForYourOrderRecommendationsLoader(
    private val viewModel: BasketListViewModel,
    private val basketListModel: BasketListModel,
) {
    /**
     * EMPTY is returned only when both conditions fail; either one being true is enough to make
     * the request.
     */
    suspend fun load() = if (
        !BuildConfigUtils.isEnabled(viewModel.buildConfigProvider) &&
        !viewModel.isYouBoughtItEnabled
    ) {
        RecommendationModel.EMPTY
    } else {
        // Only item ids are sent, in basket order; an empty basket sends an empty list.
        viewModel.recommendationsInteractor.getRecommendations(
            placement = RecommendationRequest.Placement.APP_CART_FOR_YOUR_ORDER,
            products = basketListModel.items.map { it.id },
        )
    }
}
