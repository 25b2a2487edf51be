/*
 * Gson maps the optional "banners" array into BannerResponseItem entries; a missing key leaves
 * null.
 */
package ru.melvilor.dmbonus.model.slots.response

import com.google.gson.annotations.SerializedName

data class AdsSlotResponseItem(
    @SerializedName(value = "banners")
    val banners: List<BannerResponseItem>? = null,
)
