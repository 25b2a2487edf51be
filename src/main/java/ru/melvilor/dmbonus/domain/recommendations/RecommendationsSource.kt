package ru.melvilor.dmbonus.domain.recommendations

/**
 * Returns Any, so callers must cast the result themselves.
 */
interface RecommendationsSource {

    suspend fun fetchRecommendations(
        regionId: String?,
        limit: Int?,
        itemIds: String,
        itemsChanged: Boolean,
        moduleName: String?
    ): Any
}
