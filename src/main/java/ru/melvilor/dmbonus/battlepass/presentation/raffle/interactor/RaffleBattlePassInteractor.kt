/*
 * Loads a battle pass model by alias, sends a view request when the model's status asks to show
 * the sheet, then loads extra data for every URL card. Both results are returned together in a
 * BattlePassDataSyncModel. Each step suspends and runs in order, so the card loads start only
 * after the view request returns.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.interactor

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.domain.usecase.RevokeRaffleUseCase
import ru.melvilor.dmbonus.battlepass.domain.usecase.LeaveRaffleUseCase
import ru.melvilor.dmbonus.raffle.api.domain.usecase.ButtonLink
import ru.melvilor.dmbonus.raffle.domain.usecase.RaffleLoader

class RaffleBattlePassInteractor(
    private val getRaffleBattlePassDataUseCase: RevokeRaffleUseCase,
    private val sendRaffleBattlePassViewedUseCase: LeaveRaffleUseCase,
    private val getRaffleBattlePassLottieUseCase: RaffleLoader,
) {

    class RaffleBattlePassParams(val alias: String)

    suspend fun loadBattlePass(params: RaffleBattlePassParams): BattlePassDataSyncModel {
        val alias = params.alias
        val model = getRaffleBattlePassDataUseCase(RevokeRaffleUseCase.AliasRequest(alias))
        /**
         * The view request goes out only when isShowSheet is true, and it goes out before any card
         * data is fetched.
         */
        if (model.status.isShowSheet) {
            sendRaffleBattlePassViewedUseCase(LeaveRaffleUseCase.LeaveRequest(alias))
        }
        val urlCards = model.cards.filterIsInstance<BattlePassCardModel.UrlCard>()
        val lottieModels = fetchRaffleInfo(alias, urlCards)
        return BattlePassDataSyncModel(
            raffleModel = model,
            lottieModel = lottieModels,
        )
    }

    private suspend fun fetchRaffleInfo(alias: String, cards: List<BattlePassCardModel.UrlCard>) =
        cards.mapNotNull {
            // getOrNull turns a thrown failure into null, and mapNotNull then drops it. For
            // example, three URL cards with one failing load give a list of two.
            runCatching {
                getRaffleBattlePassLottieUseCase.loadRaffle(ButtonLink(alias, it.url))
            }.getOrNull()
        }
}
