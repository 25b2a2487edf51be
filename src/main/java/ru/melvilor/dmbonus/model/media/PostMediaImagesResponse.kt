/*
 * Gson-mapped response holding an optional status and an optional nested media object with an id;
 * every field may be null.
 */
package ru.melvilor.dmbonus.model.media

import com.google.gson.annotations.SerializedName

data class PostMediaImagesResponse(
    @SerializedName("status") val status: String?,
    @SerializedName("media") val media: Media?
) {
    data class Media(
        @SerializedName("id") val id: String?
    )
}
