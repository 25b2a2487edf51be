/*
 * Fetches recommendations for the categories-menu "may like" placement through the view model's
 * interactor, and turns any thrown Exception into an empty model instead of propagating it.
 */
package ru.melvilor.dmbonus.catalog.presentation.categorypage

import ru.melvilor.dmbonus.domain.recommendations.RecommendationRequest
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

private suspend fun CategoryPageViewModel.loadRecommendationsDeferred(): RecommendationModel {
   return try {
        recommendationsInteractor.getRecommendations(
            RecommendationRequest.Placement.APP_CATEGORIES_MENU_MAY_LIKE
        )
    } catch (e: Exception) {
        // A failed request yields RecommendationModel.EMPTY, so callers get a value without
        // needing their own error handling.
        RecommendationModel.EMPTY
    }
}
