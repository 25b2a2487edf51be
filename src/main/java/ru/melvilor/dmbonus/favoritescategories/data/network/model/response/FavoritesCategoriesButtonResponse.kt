/*
 * Text and link for the button in the general section of the ui/texts response, both nullable.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesButtonResponse(

    @SerializedName("text")
    val text:String?,

    @SerializedName("link")
    val link:String?
)
