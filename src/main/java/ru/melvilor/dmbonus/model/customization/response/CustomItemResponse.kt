/*
 * Gson target for one customization item; each field maps to the same-named JSON key and is
 * nullable, so a missing key leaves null instead of failing.
 */
package ru.melvilor.dmbonus.model.customization.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.pageconstructor.response.PagesBlockResponse

data class CustomItemResponse(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("blocks")
    val blocks: List<PagesBlockResponse>?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("platform")
    val platform: String?
)
