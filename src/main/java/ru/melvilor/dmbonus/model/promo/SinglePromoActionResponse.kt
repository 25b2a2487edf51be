/*
 * Gson response body whose "mobileAction" JSON field fills actionItem, which stays null when
 * absent.
 */
package ru.melvilor.dmbonus.model.promo

import com.google.gson.annotations.SerializedName

data class SinglePromoActionResponse(
        @SerializedName("mobileAction")
        val actionItem: PromoActionItem? = null
)
