package ru.melvilor.dmbonus.model.basket

/**
 * The code the customer entered to confirm the bonus card, sent inside BonusCardConfirmation.
 */
data class Confirmation(
    val code: String
)
