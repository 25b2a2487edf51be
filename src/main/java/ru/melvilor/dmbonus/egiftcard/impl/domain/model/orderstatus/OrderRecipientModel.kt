/*
 * Holds an order recipient's phone and email as two plain strings.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus

data class OrderRecipientModel(
    val phone: String,
    val email: String
)
