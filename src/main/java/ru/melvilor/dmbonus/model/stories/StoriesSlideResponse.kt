/*
 * Gson-bound slide entry that pairs a type string with StoriesContent; each is null when its key
 * is absent.
 */
package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

data class StoriesSlideResponse(
    @SerializedName("type") val type: String?,
    @SerializedName("content") val content: StoriesContent?,
)
