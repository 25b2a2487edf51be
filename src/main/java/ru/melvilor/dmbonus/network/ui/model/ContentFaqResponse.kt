/*
 * Gson maps one FAQ item's id, title, body, category and site keys into this class, and any key
 * missing from the JSON stays null.
 */
package ru.melvilor.dmbonus.network.ui.model

import com.google.gson.annotations.SerializedName

class ContentFaqResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("body") val body: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("site") val site: String?
)
