/*
 * Holds a bonus card number with non-null flags for applying it and skipping confirmation.
 */
package ru.melvilor.dmbonus.model.basket

data class BonusCard(
    val apply: Boolean,
    val number: String,
    val skipBonusConfirmation: Boolean
)
