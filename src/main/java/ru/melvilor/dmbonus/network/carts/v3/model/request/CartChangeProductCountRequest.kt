/*
 * Gson request body with one integer, serialized under the JSON key quantity.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.request

import com.google.gson.annotations.SerializedName

data class CartChangeProductCountRequest(

    @SerializedName("quantity")
    val quantity: Int
)
