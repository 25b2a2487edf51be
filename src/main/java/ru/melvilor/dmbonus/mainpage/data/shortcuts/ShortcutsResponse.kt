/*
 * Gson model of the shortcuts response. Every field is nullable because the JSON may omit it, and
 * SerializedName binds each property to its JSON key. The repository reads only text, url,
 * icon.thumbnail, both style colors and favoriteCategories.alternateText.
 */
package ru.melvilor.dmbonus.mainpage.data.shortcuts

import com.google.gson.annotations.SerializedName

data class ShortcutsResponse (
    @SerializedName("shortcuts")
    val shortcuts: List<ShortcutItem>?
) {

    /**
     * Each of text, url, icon and style must be present for the repository to keep the item.
     */
    data class ShortcutItem (

        @SerializedName("text")
        val text: String?,

        @SerializedName("url")
        val url: String?,

        @SerializedName("icon")
        val icon: Icon?,

        @SerializedName("style")
         val style: Style?,

        @SerializedName("settings")
        val settings: Settings?
    )

    /**
     * The repository uses thumbnail as the model's icon.
     */
    data class Icon (

        @SerializedName("id")
        val id: String?,

        @SerializedName("web")
        val web: String?,

        @SerializedName("original")
        val original: String?,

        @SerializedName("thumbnail")
        val thumbnail: String?
    )

    /**
     * Colors stay raw strings here and are not parsed.
     */
    data class Style (

        @SerializedName("textColor")
        val textColor: String?,

        @SerializedName("backgroundColor")
        val backgroundColor: String?
    )

    /**
     * May be null without dropping the item.
     */
    data class Settings (

        @SerializedName("favoriteCategories")
        val favoriteCategories: FavoriteCategories?
    )

    data class FavoriteCategories (

        @SerializedName("alternateText")
        val alternateText: String?
    )
}
