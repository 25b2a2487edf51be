/*
 * Request body for replacing the selected favorite categories, which Gson serializes as an ids
 * array.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.request

import com.google.gson.annotations.SerializedName

class SendSelectedCategoriesRequest(
    @SerializedName("ids")
    private val ids: List<String>
)
