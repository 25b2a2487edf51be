/*
 * Holds a requirements title with a list of field strings. Either of them may be null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProviderRequirementsResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("fields") val fields: List<String>?
)
