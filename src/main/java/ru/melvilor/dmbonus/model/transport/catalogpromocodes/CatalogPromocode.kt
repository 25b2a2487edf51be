package ru.melvilor.dmbonus.model.transport.catalogpromocodes

import fg.b_2

/**
 * Dates stay as raw strings. Only redeem is nullable, so every caller must handle a missing
 * Redeem.
 */
data class CatalogPromocode(
        val id: String,
        val title: String,
        @b_2("full_description")
        val fullDescription: String,
        @b_2("start_time")
        val startDate: String,
        @b_2("end_time")
        val endDate: String,
        @b_2("promo_code_text")
        val promoCode: String,
        @b_2("display_type")
        val type: String,
        @b_2("landing")
        val catalogUrl: String,
        @b_2("limited")
        val isLimited: Boolean,
        val code: String,
        @b_2("redeem")
        val redeem: Redeem?
)
