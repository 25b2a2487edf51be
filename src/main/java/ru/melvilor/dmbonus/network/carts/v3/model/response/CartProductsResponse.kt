/*
 * Holds one cart product as Gson parses it, with each JSON key bound by @SerializedName so
 * renaming a property does not break parsing.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable because Gson leaves absent keys null, so callers must check each one,
 * including the nested images and brand.
 */
data class CartProductsResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("parentId") val parentId: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("skuId") val skuId: String?,
    @SerializedName("vendorId") val vendorId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("images") val images: CartProductsImageResponse?,
    @SerializedName("brand") val brand: CartBrandResponse?,
    @SerializedName("categoryIds") val categoryIds: List<String>?,
    @SerializedName("primaryCategoryName") val primaryCategoryName: String?,
    @SerializedName("rating") val rating: Double?,
    @SerializedName("reviews") val reviews: Int?,
    @SerializedName("sapUid") val sapUid: String?,
)
