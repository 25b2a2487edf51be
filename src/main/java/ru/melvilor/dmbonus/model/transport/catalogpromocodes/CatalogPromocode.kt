/*
 * Gson maps one promotion JSON object onto this class, using @SerializedName to bind snake_case
 * keys such as start_time and promo_code_text to Kotlin properties.
 */
package ru.melvilor.dmbonus.model.transport.catalogpromocodes

import com.google.gson.annotations.SerializedName

/**
 * Only redeem is nullable, so it may be absent. Start and end times stay raw strings, and nothing
 * here parses them.
 */
data class CatalogPromocode(
        val id: String,
        val title: String,
        @SerializedName("full_description")
        val fullDescription: String,
        @SerializedName("start_time")
        val startDate: String,
        @SerializedName("end_time")
        val endDate: String,
        @SerializedName("promo_code_text")
        val promoCode: String,
        @SerializedName("display_type")
        val type: String,
        @SerializedName("landing")
        val catalogUrl: String,
        @SerializedName("limited")
        val isLimited: Boolean,
        val code: String,
        @SerializedName("redeem")
        val redeem: Redeem?
)
