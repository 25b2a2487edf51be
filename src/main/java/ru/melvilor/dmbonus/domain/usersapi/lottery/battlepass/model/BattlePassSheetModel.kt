/*
 * Describes a battle pass sheet with a title, description, exactly two buttons and a Lottie URL.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

data class BattlePassSheetModel(
    val title: String,
    val description: String,
    val firstButton: BattlePassButtonModel,
    val secondButton: BattlePassButtonModel,
    val lottieUrl: String,
)
