/*
 * Response that lists the promo code strings the server returned under the key "viewedPromoCodes".
 */
package ru.melvilor.dmbonus.network.users.model.personalpromocodes

import com.google.gson.annotations.SerializedName

data class PersonalPromoCodesMarkAsViewedResponse(@SerializedName("viewedPromoCodes") val viewedPromoCodes: List<String>)
