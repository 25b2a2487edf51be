/*
 * Lists the block types the JSON can name. Gson maps each wire string to a constant through
 * SerializedName, and value repeats that string so code can compare or emit the raw form. The
 * annotation and value must stay identical, or parsing and string comparisons will disagree.
 */
package ru.melvilor.dmbonus.model.blocks

import com.google.gson.annotations.SerializedName

enum class BlocksTypeResponse(val value: String) {
    @SerializedName("banners")
    BANNERS("banners"),
    @SerializedName("orders")
    ORDERS("orders"),
    @SerializedName("scoring")
    SCORING("scoring"),
    @SerializedName("birthday_banner")
    BIRTHDAY_BANNER("birthday_banner"),
    /**
     * The wire string decides parsing, not the constant name: "pets_birthday" yields
     * PET_BIRTHDAY_BANNER, so renaming a constant leaves JSON parsing unchanged.
     */
    @SerializedName("pets_birthday")
    PET_BIRTHDAY_BANNER("pets_birthday"),
    @SerializedName("offers_and_discounts")
    OFFERS_AND_DISCOUNTS("offers_and_discounts"),
    @SerializedName("shortcuts")
    SHORTCUTS("shortcuts"),
    @SerializedName("offers")
    OFFERS("offers"),
    @SerializedName("categories_list")
    CATEGORIES_LIST("categories_list"),
    @SerializedName("selection_of_categories")
    SELECTION_OF_CATEGORIES("selection_of_categories"),
    @SerializedName("recently_viewed_products")
    RECENTLY_VIEWED_PRODUCTS("recently_viewed_products"),
    @SerializedName("new_with_discounts")
    NEW_WITH_DISCOUNTS("new_with_discounts"),
    @SerializedName("recommendations")
    RECOMMENDATIONS("recommendations"),
    @SerializedName("recommendations_banner")
    RECOMMENDATION_BANNER("recommendations_banner"),
    /**
     * This constant's name also differs from its wire string, "popular_brands_list", and the same
     * holds for PURCHASED, SALE_AT_FAVORITE_STORE, RAFFLE_BANNER and others below.
     */
    @SerializedName("popular_brands_list")
    BRANDS("popular_brands_list"),
    @SerializedName("stories")
    STORIES("stories"),
    @SerializedName("bought")
    PURCHASED("bought"),
    @SerializedName("favorites")
    FAVORITES("favorites"),
    @SerializedName("favorite_store_sale")
    SALE_AT_FAVORITE_STORE("favorite_store_sale"),

    @SerializedName("zoozavr")
    ZOOZAVR("zoozavr"),
    @SerializedName("all_offers")
    ALL_OFFERS("all_offers"),
    @SerializedName("sales_products_list")
    SALES_PRODUCTS_LIST("sales_products_list"),
    @SerializedName("favorites_discount")
    FAVORITES_DISCOUNT("favorites_discount"),
    @SerializedName("sales_list")
    SALES_LIST("sales_list"),
    @SerializedName("promocodes")
    PROMOCODES("promocodes"),

    @SerializedName("cyberdays_list")
    CYBERDAYS_LIST("cyberdays_list"),
    @SerializedName("deep_discounts_list")
    DEEP_DISCOUNTS("deep_discounts_list"),
    @SerializedName("cumulative_discount")
    CUMULATIVE_DISCOUNTS("cumulative_discount"),
    @SerializedName("lottery_banner")
    RAFFLE_BANNER("lottery_banner"),
    @SerializedName("zoo_active_orders")
    ZOO_ACTIVE_ORDERS("zoo_active_orders"),
    @SerializedName("zoo_no_active_orders")
    ZOO_NO_ACTIVE_ORDERS("zoo_no_active_orders"),
    /**
     * This constant is unannotated, so Gson matches it only by its constant name, and a type
     * string not listed above does not reach it through Gson.
     */
    UNKNOWN_TYPE("unknown_type"),
}
