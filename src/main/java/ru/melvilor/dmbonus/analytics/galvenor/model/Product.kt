/*
 * Gson-mapped product with "sku" and "ids". skuInfo is private, so only idsInfo is readable
 * outside.
 */
package ru.melvilor.dmbonus.analytics.galvenor.model

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("sku")
    private val skuInfo: SkuInfo,
    @SerializedName("ids")
    val idsInfo: IdsInfo
)
