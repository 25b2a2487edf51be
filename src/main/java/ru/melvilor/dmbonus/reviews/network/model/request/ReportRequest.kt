/*
 * Gson body pairing a report type with its free text.
 */
package ru.melvilor.dmbonus.reviews.network.model.request

import com.google.gson.annotations.SerializedName

data class ReportRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("text")
    val text: String
)
