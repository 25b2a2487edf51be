/*
 * Carries the optional list of domain categories that Gson reads from the JSON key categories.
 */
package ru.melvilor.dmbonus.model.category.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category

data class ProductsCategoryResponse(
    @SerializedName("categories")
    val categories: List<Category>?
)
