/*
 * Pairs a tag's type with its content, both read from JSON and possibly null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductTag(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: String?
)
