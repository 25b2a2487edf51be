/*
 * Suspends while the recommendations interactor loads buy-with placement suggestions for a
 * one-element list holding the view model's productId.
 */
package ru.melvilor.dmbonus.presentation.productpage

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import recommendations.RecommendationSource

internal suspend fun ProductPageViewModel.loadGoodsRecommendationsBuyWith(): RecommendationModel = recommendationsInteractor.loadRecommendations(
    placement = RecommendationSource.Placement.APP_PRODUCT_WITH,
    productIds = listOf(productId)
)
