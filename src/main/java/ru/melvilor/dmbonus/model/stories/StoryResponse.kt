/*
 * Gson wrapper mapping the JSON key item, which is null when absent.
 */
package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName

data class StoryResponse(
    @SerializedName("item")
    val item: StoriesItemResponse?
)
