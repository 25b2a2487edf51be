/*
 * Loads one recommendation shelf by reading the current region and passing it, fixed limits and
 * the caller's params to the shelf repository. Each returned item is then filled for that region
 * and flagged as a recommendation.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.domain.usecase

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.shelf.domain.usecase.ShelfRecommendationsParams

class FetchShelfRecommendationsUseCase(
    private val dependencies: ShelfUseCaseDependencies,
    private val params: ShelfRecommendationsParams
) {
    suspend fun invoke() : RecommendationModel {
        val regionIso = dependencies.regionsRepository.getCurrentRegion().iso

        // The bounds are fixed here: at least 3 items overall and at most 30 per shelf. Every
        // other argument comes from params or the region.
        return dependencies.shelfRepository.getRecommendations(
            minRecommendationAllCount = 3,
            maxShelfCount = 30,
            apiKey = params.token,
            sessionId = params.sessionId,
            categoryLevel = params.categoryId,
            regionIso = regionIso,
            filter = params.filter,
            includeIds = params.includedIds,
            excludeIds = params.excludedIds,
            typeShelf = params.typeShelf,
            isAddPersonalPrice = params.isAddPersonalPrice,
            isFirstPage = params.isFirstPage,
            offset = params.offset
        ).let {
            // copy keeps the rest of the model and swaps in the mapped list, but map hands back
            // the same Goods objects, so they are mutated in place as well.
            it.copy(
                goods = it.goods.map { goods ->
                    goods.fillAfter(
                        regionIso,
                    )
                    goods.recommendation = true
                    goods
                }
            )
        }
    }
}
