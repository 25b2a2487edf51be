/*
 * Gson model of one offer, mapping snake_case JSON keys such as created_at and category_aliases to
 * camelCase properties. Every property is nullable, so a missing key leaves it null. Dates arrive
 * as strings, while OffersData keeps the same fields as non-null values with the dates as Long.
 */
package ru.melvilor.dmbonus.model.offers

import com.google.gson.annotations.SerializedName
import ru.melvilor.dmbonus.domain.legacy.model.commons.AppSourceX
import ru.melvilor.dmbonus.model.ads.AdsCreativeDataResponse

/**
 * Only adsCreativeData has a default value, null, so Kotlin callers may leave out that one
 * argument.
 */
class OfferResponse(
        @SerializedName("id")
        val id: Int?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("active")
        val active: Boolean?,
        @SerializedName("url")
        val url: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("from")
        val from: String?,
        @SerializedName("to")
        val to: String?,
        @SerializedName("created_at")
        val createdAt: String?,
        @SerializedName("updated_at")
        val updatedAt: String?,
        @SerializedName("category_aliases")
        val categoryAliases: List<CategoryAliasResponse>?,
        @SerializedName("image")
        val image: AppSourceX?,
        @SerializedName("is_ads_creative")
        val isAdsCreative: Boolean?,
        @SerializedName("ads_creative_data")
        val adsCreativeData: AdsCreativeDataResponse? = null,
        @SerializedName("pets")
        val pets: List<String>?
)
