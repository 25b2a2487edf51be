/*
 * Holds one required pan string; equality and hashing compare only that value.
 */
package ru.melvilor.dmbonus.model.transport.bonuscard

data class LoyaltyPostBody(
    val pan: String
)
