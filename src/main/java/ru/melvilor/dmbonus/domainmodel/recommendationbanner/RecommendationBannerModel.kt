package ru.melvilor.dmbonus.domainmodel.recommendationbanner

import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * The banners of a recommendation place, with the shelf they came from; banners is null when the
 * answer has none.
 */
data class RecommendationBannerModel(
    val shelf: ShelfInfo,
    val banners: List<BannerModel>?
) {
    /** The kind of recommendation the banners are, as rocket analytics counts them. */
    sealed interface Type {
        val recommendationType: RecommendationModel.RecommendationType
    }

    /** The shelf of the banners: its recommendation type and the source the answer names. */
    data class ShelfInfo(
        override val recommendationType: RecommendationModel.RecommendationType,
        val source: String
    ) : Type
}
