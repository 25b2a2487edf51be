/*
 * Immutable holder of one product's identity, price and analytics fields, with equality over every
 * field.
 */
package ru.melvilor.dmbonus.domain.usersapi.favorites.model

import java.math.BigDecimal

/**
 * favoritesAnalyticsData is typed Any?, so readers must cast it.
 */
data class AddFavoriteResultModel(
    val productId: String,
    val price: BigDecimal?,
    val chosenSizeSapId: String?,
    val firstRealVariantSapIdBySize: String?,
    val productSapId: String,
    val productName: String,
    val productCode: String,
    val skuId: String,
    val viewType: String,
    val position: Int?,
    val brandId: String?,
    val categoriesIds: List<String>?,
    val sings: List<String>?,
    val favoritesAnalyticsData: Any?,
)
