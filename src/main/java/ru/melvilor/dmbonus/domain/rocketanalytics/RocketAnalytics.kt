package ru.melvilor.dmbonus.domain.rocketanalytics

import io.reactivex.rxjava3.core.Completable
import java.math.BigDecimal

/**
 * Holds the repository; callers use rocketRepository directly for tracking and lookups, except for
 * the product view.
 */
class RocketAnalytics(
    val  rocketRepository: RocketRepository
) {
    /** The product [productId] was viewed, with the ids of its [variants]. */
    fun sendViewProduct(productId: BigDecimal, variants: List<BigDecimal>): Completable =
        rocketRepository.getRecommendationsByPrice(productId, variants.mapTo(ArrayList()) { it.toPlainString() })
}
