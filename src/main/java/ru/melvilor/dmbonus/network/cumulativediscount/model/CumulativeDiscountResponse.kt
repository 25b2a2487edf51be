/*
 * Models the cumulative discount JSON payload as nested Gson data classes: brand entries plus
 * per-user level entries, each level carrying header and footer text templates with named
 * parameters. Every property is nullable, so any key absent from the JSON arrives as null and
 * callers must check each field before use.
 */
package ru.melvilor.dmbonus.network.cumulativediscount.model

import com.google.gson.annotations.SerializedName

/**
 * Both lists are nullable, so a payload without "brands" or "userLevels" yields null rather than
 * an empty list.
 */
data class CumulativeDiscountResponse(
    @SerializedName("brands") val brands: List<Brand>?,
    @SerializedName("userLevels") val userLevels: List<UserLevel>?
) {
    data class UserLevel(
        @SerializedName("amountToBuy") val amountToBuy: Int?,
        @SerializedName("brandId") val brandId: String?,
        @SerializedName("currentLevel") val currentLevel: Int?,
        @SerializedName("startAccumulatingThisMonth") val startAccumulatingThisMonth: Boolean?,
        @SerializedName("textTemplates") val textTemplates: TextTemplates?
    )

    /**
     * Header and footer are independent, so either may be null while the other is present.
     */
    data class TextTemplates(
        @SerializedName("footer") val footer: Template?,
        @SerializedName("header") val header: Template?
    )

    data class Template(
        @SerializedName("params") val params: List<TextTemplateParam>?,
        @SerializedName("text") val text: String?
    )

    data class TextTemplateParam(
        @SerializedName("colored") val colored: Boolean?,
        @SerializedName("name") val name: String?,
        @SerializedName("value") val value: String?
    )

    data class Brand(
        @SerializedName("discount_levels") val discountLevels: List<DiscountLevel>?,
        @SerializedName("has_cumulative_discounts") val hasCumulativeDiscounts: Boolean?,
        @SerializedName("href") val href: String?,
        @SerializedName("id") val id: String?,
        @SerializedName("is_zoozavr") val isZoozavr: Boolean?,
        @SerializedName("pictures") val pictures: List<Picture>?,
        @SerializedName("popular") val popular: Boolean?,
        @SerializedName("sort_order") val sortOrder: Int?,
        @SerializedName("title") val title: String?,
        @SerializedName("url") val url: String?
    )

    /**
     * Both values are plain integers read as sent, with no unit conversion here.
     */
    data class DiscountLevel(
        @SerializedName("levelDiscount") val levelDiscount: Int?,
        @SerializedName("purchaseLevelAmount") val purchaseLevelAmount: Int?
    )

    data class Picture(
        @SerializedName("id") val id: String?,
        @SerializedName("original") val original: String?,
        @SerializedName("thumbnail") val thumbnail: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("web") val web: String?
    )
}
