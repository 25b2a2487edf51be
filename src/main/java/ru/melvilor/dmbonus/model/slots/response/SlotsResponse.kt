/*
 * Gson maps the nullable "banners" array into BannerResponse entries; an absent key leaves null.
 */
package ru.melvilor.dmbonus.model.slots.response

import com.google.gson.annotations.SerializedName

data class SlotsResponse(
    @SerializedName(value = "banners")
    val banners: List<BannerResponse>? = null,
)
