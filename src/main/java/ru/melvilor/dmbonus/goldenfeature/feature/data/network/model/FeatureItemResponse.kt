/*
 * Gson-mapped item response; the JSON key image_url fills imageUrl, and every field may be null.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.data.network.model

import com.google.gson.annotations.SerializedName

class FeatureItemResponse(
    @SerializedName("id") val id: Int?,
    @SerializedName("text") val text: String?,
    @SerializedName("image_url") val imageUrl: String?,
)
