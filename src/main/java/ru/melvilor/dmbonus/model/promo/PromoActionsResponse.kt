/*
 * Maps a response with the promo action list and its meta block.
 */
package ru.melvilor.dmbonus.model.promo

import com.google.gson.annotations.SerializedName

data class PromoActionsResponse(
    @SerializedName("actions") val promoActions: List<PromoActionItem>,
    @SerializedName("meta") val metaInfo: MetaInfoItem
)
