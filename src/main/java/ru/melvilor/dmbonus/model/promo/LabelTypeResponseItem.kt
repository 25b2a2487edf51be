package ru.melvilor.dmbonus.model.promo

import com.google.gson.annotations.SerializedName

/**
 * The label type of a promo action as the "labelType" object gives it: its id and caption.
 */
data class LabelTypeResponseItem(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("caption") val caption: String? = null
)
