/*
 * General section of the ui/texts info block, holding a title, a description and an optional
 * nested button, each nullable.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesGeneralResponse (

    @SerializedName("title")
    val title:String?,

    @SerializedName("description")
    val description:String?,

    @SerializedName("button")
    val button:FavoritesCategoriesButtonResponse?
)
