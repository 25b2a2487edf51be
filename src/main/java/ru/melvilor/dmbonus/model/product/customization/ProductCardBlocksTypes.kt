/*
 * Enumerates the kinds of block a product card can contain. Each kind carries a lowercase string
 * key in its value property, so code can match a block by that key instead of by the enum
 * constant's name.
 */
package ru.melvilor.dmbonus.model.product.customization

enum class ProductCardBlocksTypes(val value: String) {
    IMAGE(value = "image"),
    NAME_AND_RATING(value = "name_and_rating"),
    PRICE(value = "price"),
    VARIANTS(value = "variants"),
    ADDING_AS_PACKAGE(value = "adding_as_package"),
    PROMO_CODES(value = "promo_codes"),
    CATEGORY_BANNER(value = "category_banner"),
    SIZES(value = "sizes"),
    DELIVERY_FORMATS(value = "delivery_formats"),
    DESCRIPTION(value = "description"),
    CHARACTERISTICS(value = "characteristics"),
    DOCUMENTS(value = "documents"),
    RECOMMENDATION(value = "recommendation"),
    /**
     * This key does not follow the constant's name. Matching must use value rather than name, or a
     * "rr_banners" block will not match.
     */
    RECOMMENDATION_BANNER(value = "rr_banners"),
    FEEDBACKS(value = "feedbacks"),
    CATEGORY_BRAND_LINKS(value = "category_brand_links"),
    REFUND_RULES(value = "refund_rules"),
    RECENTLY_VIEWED(value = "recently_viewed"),
    CUMULATIVE_DISCOUNT(value = "cumulative_discount"),
    QUESTIONS(value = "questions"),
    VARIANTS_AND_SIZES(value = "variants_and_sizes"),
    NARROW_BANNER(value = "narrow_banner"),
    NAME_AND_PRICE(value = "name_and_price"),
    REVIEWS_AND_QUESTIONS(value = "reviews_and_questions"),
    VENDOR(value = "vendor"),
    TWIX_RECOMMENDATIONS(value = "twix_recommendations"),
    /**
     * Same case as above: the constant's name does not match its key "endless_recommendations".
     */
    INFINITY_RECOMMENDATIONS(value = "endless_recommendations")
}
