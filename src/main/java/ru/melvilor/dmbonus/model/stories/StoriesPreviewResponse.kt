/*
 * Gson-bound story preview with a nested AppSourceX image plus original and thumbnail strings,
 * each null when its key is absent.
 */
package ru.melvilor.dmbonus.model.stories

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX

data class StoriesPreviewResponse(
    @SerializedName("image") val image: AppSourceX?,
    @SerializedName("original") val original: String?,
    @SerializedName("thumbnail") val thumbnail: String?,
)
