/*
 * Gson fills items from the JSON "data" field, and meta holds an optional CategoryMeta that may be
 * null.
 */
package ru.melvilor.dmbonus.network.shop.response

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.catalog.Category
import ru.melvilor.dmbonus.model.catalog.CategoryMeta

data class CategoryListResponse(
    @SerializedName("data")
    val items: List<Category>,
    val meta: CategoryMeta?
)
