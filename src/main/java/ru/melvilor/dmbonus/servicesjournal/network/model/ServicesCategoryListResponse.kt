/*
 * Gson model for a category list: the meta block plus the categories, whose JSON key "categories"
 * fills serviceCategories.
 */
package ru.melvilor.dmbonus.servicesjournal.network.model

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.Meta

data class ServicesCategoryListResponse(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("categories")
    val serviceCategories: List<ServicesCategoryResponse>
)
