/*
 * Pairs a text with its color string and an optional icon URL.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

data class BattlePassTextModel(
    val text: String,
    val textColor: String,
    val iconUrl: String?,
)
