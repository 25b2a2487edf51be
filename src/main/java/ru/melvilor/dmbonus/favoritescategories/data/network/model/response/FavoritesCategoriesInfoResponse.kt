/*
 * Info block of the ui/texts response, which splits its texts into a general section and an about
 * section, either of which may be absent.
 */
package ru.melvilor.dmbonus.favoritescategories.data.network.model.response

import com.google.gson.annotations.SerializedName

class FavoritesCategoriesInfoResponse (

    @SerializedName("general")
    val general: FavoritesCategoriesGeneralResponse?,

    @SerializedName("about")
    val about: FavoritesCategoriesAboutResponse?,
)
