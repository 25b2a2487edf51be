/*
 * Gson model of one pulldown menu entry, pairing a title with a url string.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName

data class PullDownItemResponse(
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
)
