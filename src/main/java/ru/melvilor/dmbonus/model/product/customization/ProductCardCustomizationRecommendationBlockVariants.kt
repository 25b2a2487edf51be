/*
 * Lists the recommendation block variants, each keyed by a string identifier.
 */
package ru.melvilor.dmbonus.model.product.customization

enum class ProductCardCustomizationRecommendationBlockVariants(val value: String) {
    APP_PRODUCT_MAY_LIKE(value = "app_product_may_like"),
    APP_PRODUCT_SIMILAR(value = "app_product_similar"),
    APP_PRODUCT_WITH(value = "app_product_with"),
    APP_PRODUCT_SPECIAL(value = "app_product_special"),
    APP_PRODUCT_OIO(value = "app_product_oio"),
    APP_PRODUCT_OUT_OF_STOCK(value = "app_product_out_of_stock");

    companion object {
        /**
         * Returns the first entry whose value equals the argument, or null for null or unknown
         * input; for example "app_product_oio" gives APP_PRODUCT_OIO.
         */
        fun fromValue(value: String?) = entries.firstOrNull { it.value == value }
    }
}
