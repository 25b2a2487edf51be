/*
 * Immutable gift card choice: variant code, denomination, and recipient contacts.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.model.savedsaleoptionsdata

data class GiftCard(
    val variantCode: String,
    val denomination: Denomination,
    val recipientEmail: String,
    val recipientPhone: String
)
