/*
 * Two-state marker for whether a bonus card is linked.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

sealed class BonusBindStatusModel {
    object None : BonusBindStatusModel()
    object Linked: BonusBindStatusModel()
}
