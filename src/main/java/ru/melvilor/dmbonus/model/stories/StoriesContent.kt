package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped story content with an optional button, picture and background string, any of which
 * may be absent.
 */
data class StoriesContent(
    @SerializedName("button")
    val button: StoriesButton?,
    @SerializedName("picture")
    val picture: StoriesPicture?,
    @SerializedName("background")
    val background: String?
)
