/*
 * Request body that lists the promo codes to mark as viewed.
 */
package ru.melvilor.dmbonus.promocodes.data.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes this as {"promoCodes": [...]}.
 */
data class PersonalPromoCodesMarkAsViewedRequest(
    @SerializedName("promoCodes") val promoCodes: List<String>
)
