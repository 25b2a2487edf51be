/*
 * Gson wrapper for a list of stories; items is null when the key is absent.
 */
package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

data class StoriesResponse(
    @SerializedName("items") val items: List<StoriesItemResponse>?,
)
