/*
 * Maps each JSON block type string onto a constant through Gson. Several constant names differ
 * from their wire strings, so matching goes by the annotation, not the name, and strings not
 * listed decode to null.
 */
package ru.melvilor.dmbonus.model.pageconstructor.response

import com.google.gson.annotations.SerializedName

enum class PagesBlockTypeResponse {
    @SerializedName("header")
    HEADER,
    @SerializedName("menu")
    MENU,
    @SerializedName("video")
    VIDEO,
    /**
     * The wire name "gridSquare" becomes SQUARE, while "grid" below becomes WIDE.
     */
    @SerializedName("gridSquare")
    SQUARE,
    @SerializedName("grid")
    WIDE,
    @SerializedName("carousel")
    CAROUSEL,
    @SerializedName("narrow")
    NARROW,
    @SerializedName("categories")
    CATEGORIES,
    /**
     * "productList" decodes to LISTING, whereas "listing" decodes to LISTING_CATALOG, so keep the
     * two apart when adding types.
     */
    @SerializedName("productList")
    LISTING,
    @SerializedName("listing")
    LISTING_CATALOG,
    @SerializedName("products")
    PRODUCTS,
    @SerializedName("timer")
    TIMER,
    @SerializedName("lottie")
    LOTTIE,
    @SerializedName("text")
    TEXT,
    @SerializedName("social")
    SOCIAL,
    @SerializedName("retail")
    ROCKET_RETAIL,
    @SerializedName("deep_discounts")
    DEEP_DISCOUNTS,
    @SerializedName("subCategory")
    SUB_CATEGORY,
    @SerializedName("imgGrid")
    IMG_WIDE,
    @SerializedName("imgNarrow")
    IMG_NARROW,
    @SerializedName("imgGridSquare")
    IMG_SQUARE,
    @SerializedName("imgVertical")
    IMG_VERTICAL,
    @SerializedName("vertical")
    VERTICAL
}
