/*
 * Holds optional begin and end date strings, bound by Gson to snake_case keys.
 */
package ru.melvilor.dmbonus.unavailabilityscreen.data.model

import com.google.gson.annotations.SerializedName

class ServerStatusResponse(
    @SerializedName("begin_date") val beginDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null
)
