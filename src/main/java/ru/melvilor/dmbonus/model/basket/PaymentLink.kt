/*
 * Holds three optional strings, rel, href and id, that describe a link.
 */
package ru.melvilor.dmbonus.model.basket

data class PaymentLink(
    val rel: String?,
    val href: String?,
    val id: String?
)
