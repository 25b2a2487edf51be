/*
 * Pairs a bonus card number with a Confirmation that may be null.
 */
package ru.melvilor.dmbonus.model.basket

data class BonusCardConfirmation(
    val number: String,
    val confirmation: Confirmation?
)
