/*
 * Lists the block layouts the JSON can name. Gson maps each wire string to a constant through
 * SerializedName, and value repeats that same string.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName

enum class BlocksLayoutResponse(val value: String) {
    @SerializedName("banners_carousel")
    BANNERS_CAROUSEL("banners_carousel"),
    @SerializedName("banners_carousel_compact")
    BANNERS_CAROUSEL_COMPACT("banners_carousel_compact"),
    @SerializedName("banners_tiles")
    BANNERS_TILES("banners_tiles"),
    @SerializedName("banners_column")
    BANNERS_COLUMN("banners_column"),
    @SerializedName("widgets_one_row")
    WIDGETS_ONE_ROW("widgets_one_row"),
    @SerializedName("widgets_two_rows")
    WIDGETS_TWO_ROWS("widgets_two_rows"),
    @SerializedName("widgets_three_rows")
    WIDGETS_THREE_ROWS("widgets_three_rows"),
    @SerializedName("widgets_two_column")
    WIDGETS_TWO_COLUMN("widgets_two_column"),
    @SerializedName("widgets_variable_size")
    WIDGETS_VARIABLE_SIZE("widgets_variable_size"),
    @SerializedName("widgets_carousel")
    WIDGETS_CAROUSEL("widgets_carousel"),
    /**
     * This constant has no annotation, so Gson matches it only by its constant name, and a layout
     * string not listed above does not reach it through Gson.
     */
    UNKNOWN_LAYOUT("unknown_layout")
}
