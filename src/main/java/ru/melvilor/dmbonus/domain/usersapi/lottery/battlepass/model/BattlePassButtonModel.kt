/*
 * Holds one battle pass button's text, background colour, optional image and link URLs, and a
 * closed set of kinds that a when can match exhaustively.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

data class BattlePassButtonModel(
    val text: BattlePassTextModel,
    val backgroundColor: String,
    val imageUrl: String?,
    val linkUrl: String?,
    val type: TypeModel
) {
    sealed interface TypeModel {
        data object Default: TypeModel
        data object Login: TypeModel
        data object Participate: TypeModel
        data object DeepLink: TypeModel
        data object Link: TypeModel
    }
}
