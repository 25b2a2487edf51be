/*
 * Gson-bound display settings for stories; the JSON key slides_alignment fills pictureAlignment,
 * and a missing key gives null.
 */
package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

data class StoriesSettingsResponse(
    @SerializedName("navigation_color") val navigationColor: String?,
    @SerializedName("autoplay") val autoPlay: Boolean?,
    @SerializedName("slides_alignment") val pictureAlignment: String?,
)
