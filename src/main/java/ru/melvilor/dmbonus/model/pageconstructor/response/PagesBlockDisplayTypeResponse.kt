/*
 * Gson maps the strings "tile" and "carousel" onto the two block display modes.
 */
package ru.melvilor.dmbonus.model.pageconstructor.response

import com.google.gson.annotations.SerializedName

enum class PagesBlockDisplayTypeResponse {
    @SerializedName("tile")
    TILE,
    @SerializedName("carousel")
    CAROUSEL,
}
