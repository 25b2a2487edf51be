package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped story button with a nullable link, label and colours, read from the JSON keys url,
 * text, background and color.
 */
data class StoriesButton(
    @SerializedName("url")
    val link: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("background")
    val backgroundColor: String?,
    @SerializedName("color")
    val textColor: String?
)
