/*
 * Three picture variants that Gson reads from the JSON keys x1, x2 and x3 into small, medium and
 * large.
 */
package ru.melvilor.dmbonus.network.misc.deepdiscountdto

import com.google.gson.annotations.SerializedName

data class DeepDiscountCarouselContentPictureDto(
    @SerializedName(value = "x1") val small: String?,
    @SerializedName(value = "x2") val medium: String?,
    @SerializedName(value = "x3") val large: String?
)
