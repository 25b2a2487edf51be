/*
 * Gson model of the store tied to an operation, given by index, numeric code and names.
 */
package ru.melvilor.dmbonus.bonus.data.network.model.response.operation

import com.google.gson.annotations.SerializedName

class LoyaltyStoreResponse(
    @SerializedName("index")
    val index: String?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("codeName")
    val codeName: String?,
    @SerializedName("name")
    val name: String?
)
