/*
 * Request body; Gson writes idCard under the JSON key "pan".
 */
package ru.melvilor.dmbonus.network.loyalty.model.request

import com.google.gson.annotations.SerializedName

class SendLoyaltyRequest(
    @SerializedName("pan")
    val idCard: String
)
