/*
 * Gson body for the PUT call, which serializes the chosen category ids under "ids".
 */
package ru.melvilor.dmbonus.network.favoritescategories.request

import com.google.gson.annotations.SerializedName

class SendSelectedCategoriesRequest(
    @SerializedName("ids")
    val ids: List<String>
)
