/*
 * Gson model of a promocoins profile banner; every field is nullable because any JSON key may be
 * absent.
 */
package ru.melvilor.dmbonus.promocoins.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "description" fills caption.
 */
data class PromocoinsProfileBannerResponse(
    @SerializedName("background")
    val background: String?,
    @SerializedName("image")
    val image: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val caption: String?,
    @SerializedName("creative")
    val adsCreative: PromocoinsAdsResponse?,
)
