/*
 * Builds the floating "receive prize" button for the raffle screen and reports its taps.
 * createItem picks the first battle-pass card in AccruedState and returns a full-width main button
 * for it, or null when no card is in that state. A tap emits that card on events for a collector
 * to act on.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassCardModel.CardState
import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.presentation.raffle.mapper.RaffleResourceMapper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets.floatingButtonRect
import ru.melvilor.dmbonus.zoo.R

class BattlePassFloatingButtonDelegate(
    private val buttonItemMapper: RaffleResourceMapper
) : RaffleItemDelegate<Any?>() {

    /**
     * With extraBufferCapacity = 1, tryEmit can hold one event for a slow collector without
     * suspending. If a second event arrives while that one is still waiting, tryEmit returns false
     * and the event is lost. With no subscribers, the event is dropped.
     */
    private val mutableEvents = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    val events: SharedFlow<Any?> = mutableEvents.asSharedFlow()

    override fun createItem(alias: String, model: BattlePassDataSyncModel): Any? {
        // Only the first match counts: for cards [UrlCard, A in LinkState, B in AccruedState, C in
        // AccruedState] the button is made for B alone.
        return model.raffleModel.cards
            .filterIsInstance<BattlePassCardModel.BattlePassCard>()
            .find { it.state is CardState.AccruedState }?.let { battlePassCard ->
                // Publishes the card whose prize should be received
                val onClick: (BattlePassCardModel.BattlePassCard) -> Unit = { card ->
                    mutableEvents.tryEmit(card)
                }
                ButtonItem.State(
                    id = "battle_pass_floating_button_view",
                    kind = ButtonItem.Kind.MAIN,
                    fill = ButtonItem.Fill.NICE,
                    size = ButtonItem.Size.Medium(),
                    text = buttonItemMapper.resManager.getString(R.string.battle_pass_raffle_receive_prize_title),
                    onClick = { onClick(battlePassCard) },
                    dmPadding = floatingButtonRect,
                    width = ViewDimension.MatchParent
                )
            }
    }
}
