/*
 * Carries a single phone number, kept as a plain string.
 */
package ru.melvilor.dmbonus.network.shop.request

data class SendInviteRequest(
    val phone: String
)
