/*
 * Request body whose single private field Gson serializes under the JSON key pan.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.request

import com.google.gson.annotations.SerializedName

class SendLoyaltyRequest(
    @SerializedName("pan")
    private val idCard: String,
)
