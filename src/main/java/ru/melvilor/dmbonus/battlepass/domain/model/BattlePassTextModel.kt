/*
 * Pairs a text with its color string and an icon URL that may be null.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

data class BattlePassText(
    val text:String,
    val textColor:String,
    val iconUrl:String?,
)
