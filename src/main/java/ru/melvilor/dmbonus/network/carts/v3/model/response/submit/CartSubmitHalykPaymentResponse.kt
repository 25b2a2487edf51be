/*
 * Holds the payment setup that a cart submit response returns, filled by Gson from JSON keys:
 * amount and currency, auth data, invoice and terminal, language, a card-saving flag, and back and
 * post links with failure variants.
 */
package ru.melvilor.dmbonus.network.carts.v3.model.response.submit

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field is nullable, so an absent key leaves null rather than a default.
 */
data class CartSubmitHalykPaymentResponse (
    @SerializedName("amount")
    val amount: BigDecimal?,
    @SerializedName("auth")
    val auth: CartSubmitAuthResponse?,
    @SerializedName("backLink")
    val backLink: String?,
    @SerializedName("cardSave")
    val cardSave: Boolean?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("failureBackLink")
    val failureBackLink: String?,
    @SerializedName("failurePostLink")
    val failurePostLink: String?,
    @SerializedName("invoiceId")
    val invoiceId: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("postLink")
    val postLink: String?,
    @SerializedName("terminal")
    val terminal: String?
)
