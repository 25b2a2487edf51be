/*
 * Represents either no stored bonus card or a saved card holding its number, with each case fixing
 * its own useBonusCard value.
 */
package ru.melvilor.dmbonus.domain.usersapi.bonuscard.model

sealed class SavedBonusCard {
    abstract val useBonusCard: Boolean

    object NotSaved : SavedBonusCard() {
        override val useBonusCard: Boolean = false
    }

    data class Saved(val num: String): SavedBonusCard() {
        override val useBonusCard: Boolean = true
    }
}
