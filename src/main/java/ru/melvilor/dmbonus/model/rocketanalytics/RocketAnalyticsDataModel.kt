/*
 * Describes the payload of one analytics event; every field except timestamp is nullable, so a
 * payload may carry any subset of product, stock, price, search, category and tracking values.
 */
package ru.melvilor.dmbonus.model.rocketanalytics

import java.math.BigDecimal

data class RocketAnalyticsDataModel(
    val productId: BigDecimal?,
    val stockId: String?,
    val timestamp: String,
    val groupId: BigDecimal?,
    val productIds: List<BigDecimal>?,
    val quantity: Int?,
    val price: BigDecimal?,
    val transaction: String?,
    val searchPhrase: String?,
    val categoryId: BigDecimal?,
    val impressionContentId: String?,
    val recomBlockId: String?,
    val mailTrackingId: String?,
    val customData: CustomRocketData?
) {
    companion object {
        /**
         * Shared placeholder payload with every nullable field null and timestamp set to an empty
         * string, since timestamp cannot be null.
         */
        val EMPTY = RocketAnalyticsDataModel(
            productId = null,
            stockId = null,
            timestamp = "",
            groupId = null,
            productIds = null,
            quantity = null,
            price = null,
            transaction = null,
            searchPhrase = null,
            categoryId = null,
            impressionContentId = null,
            recomBlockId = null,
            mailTrackingId = null,
            customData = null
        )
    }
}
