/*
 * Holds one battle pass operation as six non-null strings, compared by value.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

data class BattlePassOperationModel(
    val title: String,
    val orderInfo: String,
    val note: String,
    val received: String,
    val pending: String,
    val removed: String,
)
