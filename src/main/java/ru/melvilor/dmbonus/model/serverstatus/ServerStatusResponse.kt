/*
 * Gson-mapped status payload whose begin_date and end_date arrive as nullable raw strings.
 */
package ru.melvilor.dmbonus.model.serverstatus

import com.google.gson.annotations.SerializedName

class ServerStatusResponse(
    @SerializedName("begin_date")
    val beginDate: String? = null,
    @SerializedName("end_date")
    val endDate: String? = null
)
