/*
 * Gson-serialized report body that pairs a type string with free text.
 */
package ru.melvilor.dmbonus.model.reviews3.questions.request

import com.google.gson.annotations.SerializedName

data class ReportRequest(
    @SerializedName("type")
    val type: String,
    @SerializedName("text")
    val text: String,
)
