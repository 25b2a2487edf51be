/*
 * Models the items a battle pass shows as a closed hierarchy. An item is either a prize card or a
 * Lottie animation given only by URL. A prize card carries its visuals, button, state, an optional
 * sheet and an ad creative. CardStateModel pairs each prize state with a fixed name string.
 */
package ru.melvilor.dmbonus.domain.usersapi.lottery.battlepass.model

import ru.melvilor.dmbonus.domain.usersapi.advertisement.AdsCreativeData

sealed class BattlePassCardModel {

    class PrizeModel(
        val code: String,
        val imageUrl: String,
        val text: BattlePassTextModel,
        val button: BattlePassButtonModel,
        val headerBackgroundColor: String,
        val bodyBackgroundColor: String,
        val shadowColor: String?,
        val state: CardStateModel,
        val sheet: BattlePassSheetModel?,
        val advertisement: AdsCreativeData
    ): BattlePassCardModel()

    class LottieModel(
        val url: String
    ): BattlePassCardModel()

    /**
     * Each state is a plain class, not an object, so two separate instances of the same state are
     * not equal under ==; compare with is or by name.
     */
    sealed class CardStateModel(val name: kotlin.String) {
        class NotAccrued: CardStateModel(NOT_ACCRUED)
        class Accrued: CardStateModel(ACCRUED)
        class Received: CardStateModel(RECEIVED)
        /**
         * The companion is private, so the name strings can be read only through an instance's
         * name property.
         */
        private companion object {
            const val NOT_ACCRUED = "not_accrued"
            const val ACCRUED = "accrued"
            const val RECEIVED = "received"
        }
    }
}
