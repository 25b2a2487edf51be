/*
 * Store details inside a raw operation; code is an Int, while index and codeName stay strings.
 */
package ru.melvilor.dmbonus.network.loyalty.model.response.operation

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
