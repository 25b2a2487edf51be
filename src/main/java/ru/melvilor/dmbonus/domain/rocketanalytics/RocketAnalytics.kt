package ru.melvilor.dmbonus.domain.rocketanalytics

import io.reactivex.rxjava3.core.Completable
import java.math.BigDecimal
import ru.melvilor.dmbonus.domainmodel.recommendationbanner.RecommendationBannerModel

/**
 * Holds the repository; callers use rocketRepository directly for tracking and lookups, except for
 * the product view and the recommendation banners.
 */
class RocketAnalytics(
    val  rocketRepository: RocketRepository
) {
    /** The product [productId] was viewed, with the ids of its [variants]. */
    fun sendViewProduct(productId: BigDecimal, variants: List<BigDecimal>): Completable =
        rocketRepository.getRecommendationsByPrice(productId, variants.mapTo(ArrayList()) { it.toPlainString() })

    /** A recommendation banner of [type] with content [contentId] was seen. */
    fun sendBannerView(type: RecommendationBannerModel.Type, contentId: String): Completable =
        rocketRepository.trackRecommendationList(type.recommendationType, listOf(contentId))

    /** A recommendation banner of [type] with content [contentId] was tapped. */
    fun sendBannerClick(type: RecommendationBannerModel.Type, contentId: String): Completable =
        rocketRepository.trackRecommendationClick(type.recommendationType, contentId)
}
