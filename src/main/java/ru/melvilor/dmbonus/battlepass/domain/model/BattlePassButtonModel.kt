/*
 * Domain button: text and background color are required, while image and link are optional. Its
 * type comes from a sealed set of five objects, so a when over it can be exhaustive.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

data class BattlePassButtonModel(
    val text: BattlePassText,
    val backgroundColor: String,
    val imageUrl: String?,
    val linkUrl: String?,
    val type: ButtonType,
) {

    sealed interface ButtonType {
        data object DefaultType : ButtonType
        data object ParticipateType : ButtonType
        data object LoginType : ButtonType
        data object DeepLinkType : ButtonType
        data object LinkType : ButtonType
    }
}
