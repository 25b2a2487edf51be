/*
 * Immutable payment parameters for one Halyk submission: amount, currency, invoice and terminal
 * ids, success and failure links, optional auth, card-saving flag.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

import java.math.BigDecimal

data class CartSubmitHalykPaymentModel(
    val amount: BigDecimal,
    val auth: CartSubmitAuthModel?,
    val backLink: String,
    val cardSave: Boolean,
    val currency: String,
    val failureBackLink: String,
    val failurePostLink: String,
    val invoiceId: String,
    val language: String,
    val postLink: String,
    val terminal: String
)
