/*
 * Gson model of one service order from the server, with each field read from its annotated JSON
 * key; only status and targetDate are nullable.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName

data class ServiceOrderReponse(

    @SerializedName("id")
    val id: Long,

    @SerializedName("productId")
    val productId: Long,

    @SerializedName("providerId")
    val providerId: Long,

    @SerializedName("status")
    val status: String? = null,

    @SerializedName("url")
    val url: String,

    @SerializedName("targetDate")
    val targetDate: String? = null
)
