/*
 * Domain model of the whole battle pass screen: URLs and colors, a required status block, optional
 * artifacts and prizes blocks that share StateModel, and the card list.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

data class BattlePassDataModel(

    val landingUrl: String,
    val logoImageUrl: String,
    val backgroundImageUrl: String,
    val backgroundColor: String,
    val advertisementInfo: String,
    val status: StatusModel,
    val artifacts: StateModel?,
    val prizes: StateModel?,
    val cards: List<BattlePassCardModel>,
) {

    /**
     * All fields are non-null, unlike BattlePassStateResponse, so any nulls there must be resolved
     * before one of these is built.
     */
    data class StateModel(
        val title: BattlePassText,
        val text: BattlePassText,
        val backgroundColor: String,
        val sheetTitle: String,
        val sheetDescription: String,
        val sheetEmptyDescription: String,
    )

    data class StatusModel(
        val title: BattlePassText?,
        val text: BattlePassText,
        val textLink: BattlePassText?,
        val button: BattlePassButtonModel?,
        val sheet: BattlePassSheet?,
        val backgroundColor: String,
        val isShowSheet: Boolean,
        val link: String,
    )
}
