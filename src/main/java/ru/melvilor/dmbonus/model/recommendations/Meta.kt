/*
 * Metadata for a recommendation block; Gson maps content_id and id_for_event onto camelCase
 * fields.
 */
package ru.melvilor.dmbonus.model.recommendations

import com.google.gson.annotations.SerializedName

data class Meta(
    val limit: Int,
    @SerializedName("content_id") val contentId: String,
    val source: String,
    val title: String = "",
    val type: String,
    @SerializedName("id_for_event") val idForEvent: String?
)
