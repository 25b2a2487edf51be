/*
 * Immutable data for a battle pass screen: landing and image URLs, a background color,
 * advertisement text, a required status block, optional artifacts and prizes blocks, and a list of
 * cards.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

data class BattlePassDataModel(
    val landingUrl: String,
    val logoImageUrl: String,
    val backgroundImageUrl: String,
    val backgroundColor: String,
    val advertisementInfo: String,
    val status: StatusModel,
    val artifacts: StateModel?,
    val prizes: StateModel?,
    val cards: List<BattlePassCardModel>
) {
    /**
     * In the status block only the text, background color, link and sheet flag are required; the
     * title, text link, button and sheet may be null.
     */
    data class StatusModel(
        val title: BattlePassTextModel?,
        val text: BattlePassTextModel,
        val textLink: BattlePassTextModel?,
        val button: BattlePassButtonModel?,
        val sheet: BattlePassSheetModel?,
        val backgroundColor: String,
        val isShowSheet: Boolean,
        val link: String
    )

    /**
     * One shape serves both the artifacts and prizes blocks, each carrying three sheet strings.
     */
    data class StateModel(
        val title: BattlePassTextModel,
        val text: BattlePassTextModel,
        val backgroundColor: String,
        val sheetTitle: String,
        val sheetDescription: String,
        val sheetEmptyDescription: String
    )
}
