/*
 * Sends the promo code strings to be marked as viewed under the key "promoCodes", the counterpart
 * of the viewedPromoCodes response.
 */
package ru.melvilor.dmbonus.network.users.model.requests

import com.google.gson.annotations.SerializedName

data class PersonalPromoCodesMarkAsViewedRequest(@SerializedName("promoCodes") val promoCodes: List<String>)
