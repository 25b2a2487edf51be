/*
 * Wraps category responses, which Gson reads from the JSON key data, with optional metadata.
 */
package ru.melvilor.dmbonus.model.category.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.catalog.CategoryMeta

data class CategoryListResponse(
    @SerializedName("data")
    val items: List<CategoryResponse>,
    val meta: CategoryMeta?
)
