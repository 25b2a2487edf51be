/*
 * Describes a gift block with a title, image and link text. The JSON key urlText maps to linkText,
 * and the Android URL sits nested under android.
 */
package ru.melvilor.dmbonus.network.configs.model

import com.google.gson.annotations.SerializedName

data class GiftResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("urlText") val linkText: String?,
    @SerializedName("android") val androidLink: AndroidLink?,
) {
    data class AndroidLink(
        @SerializedName("url") val url: String?
    )
}
