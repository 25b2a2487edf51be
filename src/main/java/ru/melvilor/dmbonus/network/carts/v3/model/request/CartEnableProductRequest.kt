/*
 * Gson request body with one flag, serialized under the JSON key postponed.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartEnableProductRequest(

    @SerializedName("postponed")
    val postponed: Boolean
)
