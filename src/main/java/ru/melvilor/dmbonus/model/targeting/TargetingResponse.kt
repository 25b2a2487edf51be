/*
 * Gson model mapping the JSON key site, which stays null when absent.
 */
package ru.melvilor.dmbonus.model.targeting

import com.google.gson.annotations.SerializedName

class TargetingResponse(
    @SerializedName("site")
    val site: ValuesResponse? = null
)
