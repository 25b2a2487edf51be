/*
 * Gson model of a promo label's colour pair, with both strings left null when absent.
 */
package ru.melvilor.dmbonus.network.promotions.model.promoitemresponse

import com.google.gson.annotations.SerializedName

data class PromoItemColorResponse(
    @SerializedName("background")
    val background: String?,
    @SerializedName("text")
    val text: String?
)
