/*
 * Title and description for the about section of the ui/texts info block, either of which may be
 * absent.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesAboutResponse(

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?
)
