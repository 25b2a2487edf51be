/*
 * Mirrors one category object from JSON, with Gson binding each property to the key named in its
 * annotation. Nested categories reuse this same type, so a tree of any depth can be read into it.
 */
package ru.melvilor.dmbonus.model.category.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.PictureResponse

data class CategoryResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("alias")
    val alias: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("web_url")
    val webUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("full_name")
    val fullName: String? = null,
    @SerializedName("level")
    val level: Int? = null,
    @SerializedName("products_count")
    val productsCount: Long? = null,
    @SerializedName("exposed")
    val exposed: Boolean? = null,
    @SerializedName("promo")
    val promo: Boolean? = null,
    @SerializedName("pictures")
    val pictures: List<PictureResponse>? = null,
    @SerializedName("site")
    val site: String? = null,
    @SerializedName("default_sort")
    val defaultSort: String? = null,
    @SerializedName("default_sort2")
    val defaultSortSecond: String? = null,
    @SerializedName("categories")
    val categories: List<CategoryResponse>? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("is_oio")
    val isOio: Boolean? = null,
    @SerializedName("experiment_name")
    val experimentName: String?
)
