/*
 * Adapts one untyped click callback to two unrelated uses picked by mode, casting target, argument
 * and action to the types that mode expects, so a mismatched value throws ClassCastException. For
 * a battle pass card, the card state decides between showing its sheet, sending a prize claim, or
 * opening the prize screen. A claim runs in the delegate's coroutine scope and keeps the card code
 * in the delegate's receivingCards set while the request is in flight.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.battlepass.api.navigation.model.PrizeScreenArgument
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel
import ru.melvilor.dmbonus.battlepass.domain.usecase.ConfirmCodeUseCase.ConfirmRequest
import ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfo
import ru.melvilor.dmbonus.checkout.ui.recipientinfo.RecipientInfoView
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

/**
 * Shared click handler: [mode] 0 handles a battle pass card click for the given delegate and alias,
 * any other mode forwards a checkbox state change to [RecipientInfoView].
 */
class RaffleClickHandler(
    private val mode: Int,
    private val target: Any?,
    private val argument: Any?,
) : (Any?) -> Any? {

    override fun invoke(action: Any?): Any? {
        return when (mode) {
            0 -> {
                val delegate = target as BattlePassItemsDelegate
                val alias = argument as String
                // The card code is the single id used for receivingCards, the claim request and
                // the prize screen argument.
                val card = action as BattlePassCardModel.BattlePassCard
                val id = card.code
                when (val state = card.state) {
                    is BattlePassCardModel.CardState.AccruedState -> {
                        val sheet = card.sheet
                        // A card that carries a sheet only shows that sheet, mapped with
                        // raffleParticipating set to true; the claim request runs only when there
                        // is no sheet.
                        if (sheet != null) {
                            delegate.navRaffle.showInfoSheet(
                                delegate.battlePassSheetArgumentMapper.map(
                                    alias = alias,
                                    raffleParticipating = true,
                                    sheet = sheet
                                )
                            )
                        } else {
                            // The code is added before the request and notified at once; both
                            // outcome branches remove it again and notify, so the set never keeps
                            // a finished claim. For code "A1", receivingCards holds A1 from here
                            // until the use case returns or throws.
                            delegate.receivingCards.add(id)
                            delegate.parentListener?.onSuccess()
                            delegate.getDelegateScope().launch {
                                // Any exception thrown by the use case ends in the onFailure
                                // branch instead of escaping the launched coroutine.
                                runCatching {
                                    delegate.sendBattlePassReceivePrizeUseCase.invoke(
                                        ConfirmRequest(
                                            alias = alias,
                                            code = id
                                        )
                                    )
                                }.fold(
                                    onSuccess = {
                                        delegate.receivingCards.remove(id)
                                        delegate.parentListener?.onSuccess()
                                        delegate.parentListener?.reload()
                                        delegate.navBattlePass.openPrize(PrizeScreenArgument(alias, id))
                                    },
                                    onFailure = { e ->
                                        delegate.exceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                                        delegate.receivingCards.remove(id)
                                        delegate.parentListener?.onSuccess()
                                        delegate.navigation.showSnackbarText(
                                            delegate.resManager.getString(R.string.general_toast_error),
                                            false
                                        )
                                    }
                                )
                            }
                        }
                    }
                    is BattlePassCardModel.CardState.UrlState,
                    is BattlePassCardModel.CardState.LinkState -> {
                        // URL and link cards skip the claim and open the prize screen directly
                        // with the same alias and code.
                        delegate.navBattlePass.openPrize(PrizeScreenArgument(alias, id))
                    }
                }
                // Gives the card branch a value so the when expression has a result for the Any?
                // return type.
                Unit
            }
            // RecipientInfoView binds this click inline (it also hides its middle-name field there).
            else -> (argument as RecipientInfo.State).noMiddleNameCheckboxClick.invoke(action as CheckBoxItem.State)
        }
    }
}
