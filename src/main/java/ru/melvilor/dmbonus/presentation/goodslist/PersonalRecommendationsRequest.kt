/*
 * Asks the view model's recommendations interactor for recommendations at the listing
 * recommendation placement, passing the one id as a single-element list; callers must invoke it
 * from a coroutine.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import yz.RecommendationSource

internal class PersonalRecommendationsRequest(
    private val viewModel: BaseGoodsListViewModel,
    private val id: String
) {

    suspend operator fun invoke(): RecommendationModel {
        return viewModel.recommendationsInteractor.getRecommendations(
            RecommendationSource.Placement.APP_LISTING_RECOMENDATION,
            listOf(id)
        )
    }
}
