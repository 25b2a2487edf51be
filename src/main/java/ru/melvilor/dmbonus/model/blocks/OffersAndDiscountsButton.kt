/*
 * Gson model of one offers-and-discounts button; every field is nullable because absent JSON keys
 * stay null.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

/**
 * The texts property reads the JSON key "altTexts", while every other property matches its own
 * key.
 */
data class OffersAndDiscountsButton(
    @SerializedName("name") val name: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("icon") val icon: PictureResponse?,
    @SerializedName("background") val background: String?,
    @SerializedName("textColor") val textColor: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("badgeCount") val badgeCount: Int?,
    @SerializedName("altTexts") val texts: List<String>?,
    @SerializedName("type") val type: String?
)
