/*
 * A bonus card is either NotSaved or Saved with its number, and useBonusCard is true only for
 * Saved.
 */
package ru.melvilor.dmbonus.model.domain.bonuscard

sealed class SavedBonusCard {

    abstract val useBonusCard: Boolean

    object NotSaved : SavedBonusCard() {
        override val useBonusCard: Boolean = false
    }

    data class Saved(val num: String) : SavedBonusCard() {
        override val useBonusCard: Boolean = true
    }

}
