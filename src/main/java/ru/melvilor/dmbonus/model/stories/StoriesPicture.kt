/*
 * Holds a story picture's id and image variants as read by Gson; any absent JSON key leaves its
 * field null.
 */
package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

data class StoriesPicture(
    @SerializedName("id") val id: String?,
    @SerializedName("web") val web: String?,
    @SerializedName("original") val original: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("background") val backgroundColor_Deprecated: String?,
)
