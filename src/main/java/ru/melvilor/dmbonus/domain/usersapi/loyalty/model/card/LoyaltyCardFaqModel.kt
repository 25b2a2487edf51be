/*
 * One FAQ entry of five strings, compared by all fields as a data class.
 */
package ru.melvilor.dmbonus.domain.usersapi.loyalty.model.card

data class LoyaltyCardFaqModel(
    val id: String,
    val title: String,
    val body: String,
    val category: String,
    val site: String
)
