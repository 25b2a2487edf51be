/*
 * Request body carrying the new invite status as one string.
 */
package ru.melvilor.dmbonus.network.shop.request

data class ChangeInviteStatusRequest(
    val status: String
)
