/*
 * Holds category settings that Gson reads from the JSON keys named in each SerializedName
 * annotation.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName

data class ServicesCategorySettingsResponse(
    @SerializedName("chooseProductsCaption")
    val chooseProductsCaption: String?,

    @SerializedName("initialDisplayCount")
    val initialDisplayCount: Int?,

    @SerializedName("displayType")
    val displayType: String?
) {
    companion object {
        /**
         * A known value that the displayType string can be compared against.
         */
        const val DISPLAY_TYPE_CATALOG = "catalog"
    }
}
