/*
 * Promotion conditions parsed by Gson, with every field optional and a check for whether any of
 * them were filled.
 */
package ru.melvilor.dmbonus.model.bonus

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

data class PromoConditions(
    val id: String? = null,
    val alias: String? = null,
    val url: String? = null,
    val title: String? = null,
    val description: String? = null,
    val body: String? = null,
    val date: String? = null,
    @SerializedName("publication_date")
    val publicationDate: String? = null,
    val pictures: List<PictureResponse> = emptyList()
) {
    /**
     * True only when every field equals its default, meaning all strings are null and there are no
     * pictures, because data-class equality compares each property.
     */
    val isEmpty: Boolean
        get() = this == PromoConditions()
}
