package ru.melvilor.dmbonus.domain.recommendations

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * The birthday recommendations (catalog links with their goods) for a child's region, age and
 * gender.
 */
interface RecommendationsSource {

    suspend fun fetchRecommendations(
        regionId: String?,
        childAge: Int?,
        childGenderId: String,
        isShowPersonalPrice: Boolean,
        personalPriceSegment: String?
    ): List<RecommendationModel>
}
