/*
 * Holds the iconBackground string read from JSON, or null.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesProductSettingsStyle(
    @SerializedName("iconBackground") val iconBackground: String?,
)
