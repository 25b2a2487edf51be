/*
 * Binds one raffle to its button callback as a function of ButtonItem.State, so every click
 * reports that same raffle whatever state the button has.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.mapper

import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleButtonClickRef
import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class ButtonClickHandler(
    private val onButtonClick: RaffleButtonClickRef,
    private val raffleModel: RaffleModel,
) : (ButtonItem.State) -> Unit {
    override fun invoke(state: ButtonItem.State) {
        onButtonClick.invoke(raffleModel)
    }
}
