/*
 * Holds a retry form's title, description and buttons, each read from the JSON key of the same
 * name and nullable.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductRetryFormResponse(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("buttons") val buttons: List<ServicesProductFormButtonResponse>? = null,
)
