/*
 * Fetches recommendations for the empty-cart placement through the view model's interactor; the
 * result may be null.
 */
package ru.melvilor.dmbonus.presentation.cart.basketlist

import kotlinx.coroutines.CoroutineScope
import recommendations.RecommendationSource
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * Загружает рекомендации для пустой корзины.
 */
internal class EmptyBasketRecommendationsLoader(
    private val viewModel: BasketListViewModel,
) {
    /**
     * As a member extension on CoroutineScope, it is callable only with both this loader and a
     * scope as receivers.
     */
    suspend operator fun CoroutineScope.invoke(): RecommendationModel? {
        return viewModel.recommendationsInteractor.loadRecommendations(RecommendationSource.Placement.APP_CART_EMPTY)
    }
}
