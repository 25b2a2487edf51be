/*
 * Gson model pairing the server's list of service categories, read from JSON key categories, with
 * its Meta block.
 */
package ru.melvilor.dmbonus.network.model.response.services

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.model.Meta

data class ServicesCategoriesResponse(

    @SerializedName("meta")
    val meta: Meta,

    @SerializedName("categories")
    val serviceCategories: List<ServiceCategoryResponse>
)
