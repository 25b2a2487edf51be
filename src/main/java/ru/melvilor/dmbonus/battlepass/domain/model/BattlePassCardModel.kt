/*
 * Domain model for one entry in the battle pass card list. An entry is either a bare URL or a full
 * card with image, text, button, colors, state, an optional sheet and advertisement data.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

sealed class BattlePassCardModel {

    class UrlCard(
        val url: String
    ): BattlePassCardModel()

    class BattlePassCard(
        val code: String,
        val imageUrl: String,
        val text: BattlePassText,
        val button: BattlePassButtonModel,
        val headerBackgroundColor: String,
        val bodyBackgroundColor: String,
        val caption: String?,
        val state: CardState,
        val sheet: BattlePassSheet?,
        val advertisement: AdsCreativeData,
    ): BattlePassCardModel()

    /**
     * AccruedState always holds the literal "accrued" in value, while UrlState and LinkState store
     * whatever url they are given.
     */
    sealed class CardState(val value: String) {
        class AccruedState: CardState("accrued")
        class UrlState(url: String): CardState(url)
        class LinkState(url: String): CardState(url)
    }
}
