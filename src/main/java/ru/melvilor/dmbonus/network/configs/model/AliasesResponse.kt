/*
 * Holds the alias strings that a config entry carries for each named screen or placement. Gson
 * fills it from the aliases object of a config response. Every property is nullable, so a key
 * missing from the JSON leaves that property null instead of failing the parse, and callers must
 * handle null for each placement separately. Each SerializedName key equals its property name, so
 * renaming a property in Kotlin does not change which JSON key it reads.
 */
package ru.melvilor.dmbonus.network.configs.model

import com.google.gson.annotations.SerializedName

/**
 * Unlike GiftResponse, this is a plain class rather than a data class, so two instances with the
 * same values are not equal and toString lists no fields.
 */
class AliasesResponse(
        @SerializedName("homeMain") val homeMain: String?,
        @SerializedName("catalogTop") val catalogTop: String?,
        @SerializedName("topThrough") val topThrough: String?,
        @SerializedName("topThroughZoo") val topThroughZoo: String?,
        @SerializedName("categoryProductsList") val categoryProductsList: String?,
        @SerializedName("giftCardMain") val giftCardMain: String?,
        @SerializedName("bonusCardMain") val bonusCardMain: String?,
        @SerializedName("blagfondBannerMain") val blagfondBannerMain: String?,
        @SerializedName("newspaperMain") val newspaperMain: String?,
        @SerializedName("specialOfferMain") val specialOfferMain: String?,
        @SerializedName("newspaperZoo") val newspaperZoo: String?,
        @SerializedName("cartTop") val cartTop: String?,
        @SerializedName("productPage") val productPage: String?,
        @SerializedName("legoHomePageCarousel") val legoHomePageCarousel: String?,
        @SerializedName("tileUnderMainCarousel") val tileUnderMainCarousel: String?,
        @SerializedName("spareUnderMainCarousel") val spareUnderMainCarousel: String?,
        @SerializedName("profileMain") val profileMain: String?,
        @SerializedName("lkBonusCard") val lkBonusCard: String?,
        @SerializedName("utilityMain") val utilityMain: String?,
        @SerializedName("utilityNewMain") val utilityNewMain: String?,
        @SerializedName("homeHotDeals") val homeHotDeals: String?,
        @SerializedName("socialBannerMain") val socialBannerMain: String?,
        @SerializedName("staticBanners") val staticBanners: String?,
        @SerializedName("utilityPartnersPromotions") val utilityPartnersPromotions: String?,
        @SerializedName("dmNoPurchasesInZooCategory") val dmNoPurchasesInZooCategory: String?,
        @SerializedName("dmNoPurchasesInZooProduct") val dmNoPurchasesInZooProduct: String?,
        @SerializedName("bottomSheetDM") val bottomSheetDM: String?,
        )
