/*
 * Gson request body with one string, serialized under the JSON key cardType.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartSelectBonusCardTypeRequest(

    @SerializedName("cardType")
    val cardType: String
)
