/*
 * Gson-mapped HTTP error body; only message is public, while code and error stay private.
 */
package ru.melvilor.core.monitoring.core.model

import com.google.gson.annotations.SerializedName

data class HttpErrorResponse(
    @SerializedName("code") private val code: Int?,
    @SerializedName("error") private val error: String?,
    @SerializedName("message") val message: String?
)
