/*
 * Describes one product image as Gson reads it: a type plus original, web and thumbnail strings,
 * each null when its key is missing.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response

import com.google.gson.annotations.SerializedName

data class CartProductsImageResponse(
    @SerializedName("type")
    val type: String?,
    @SerializedName("original")
    val original: String?,
    @SerializedName("web")
    val web: String?,
    @SerializedName("thumbnail")
    val thumbnail: String?,
)
