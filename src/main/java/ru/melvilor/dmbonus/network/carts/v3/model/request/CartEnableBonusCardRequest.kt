/*
 * Gson request body with one flag, serialized under the JSON key useBonusCard.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartEnableBonusCardRequest(

    @SerializedName("useBonusCard")
    val useBonusCard: Boolean
)
