/*
 * Data class holding one required memberId, with no SerializedName annotation.
 */
package ru.melvilor.dmbonus.network.users.model.card.request

data class DeleteQuickPayRequest(
    val memberId: String
)
