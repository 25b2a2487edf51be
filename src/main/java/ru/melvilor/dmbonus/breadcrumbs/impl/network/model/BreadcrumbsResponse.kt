/*
 * Gson maps each breadcrumb JSON object onto this class by its serialized names.
 */
package ru.melvilor.dmbonus.breadcrumbs.impl.network.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class BreadcrumbsResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("alias")
    val alias: String?,
    @SerializedName("web_url")
    val webUrl: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("pictures")
    val pictures: List<PictureResponse>?
)
