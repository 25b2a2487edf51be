/*
 * Gson model holding the JSON key values as a string, null when absent.
 */
package ru.melvilor.dmbonus.model.targeting

import com.google.gson.annotations.SerializedName

class ValuesResponse(
    @SerializedName("values")
    val values: String? = null
)
