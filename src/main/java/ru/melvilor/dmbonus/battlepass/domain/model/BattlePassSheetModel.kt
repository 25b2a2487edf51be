/*
 * Describes one sheet: a title, a description, exactly two buttons and the lottieUrl string.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

data class BattlePassSheet(
    val title: String,
    val description:String,
    val firstButton: BattlePassButtonModel,
    val secondButton: BattlePassButtonModel,
    val lottieUrl: String
)
