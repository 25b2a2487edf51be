/*
 * Maps carousel style strings from JSON onto constants through Gson's SerializedName; other
 * strings decode to null.
 */
package ru.melvilor.dmbonus.model.pageconstructor.response

import com.google.gson.annotations.SerializedName

enum class PagesBlockCarouselTypeResponse {
    @SerializedName("widgets")
    WIDGETS,
    @SerializedName("miniWidgets")
    MINI_WIDGETS,
    @SerializedName("clothes")
    CLOTHES
}
