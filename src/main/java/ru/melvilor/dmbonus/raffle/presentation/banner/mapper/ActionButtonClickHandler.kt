/*
 * Turns a click on a raffle banner's icon button into the matching callback, chosen by the action
 * button model's type and not by the clicked state. An instance is itself a function of the button
 * state, so it can be used wherever such a click lambda is expected.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.mapper

import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel.BannerModel.ActionButtonModel
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleParticipateRef
import ru.melvilor.dmbonus.raffle.presentation.banner.delegate.RaffleShareClickRef
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem

internal class ActionButtonClickHandler(
    private val mapper: RaffleBannerMapper,
    private val raffleModel: RaffleModel,
    private val actionButtonModel: ActionButtonModel,
    private val onShare: RaffleShareClickRef,
    private val onClose: RaffleParticipateRef
) : (ButtonIconItem.State) -> Unit {
    override fun invoke(state: ButtonIconItem.State) {
        // Both types are covered: share sends the link and then titleShare, and close reports the
        // whole raffle.
        when (actionButtonModel.type) {
            ActionButtonModel.ActionButtonType.SHARE -> {
                onShare.invoke(
                    actionButtonModel.link,
                    actionButtonModel.titleShare
                )
            }
            ActionButtonModel.ActionButtonType.CLOSE -> { onClose.invoke(raffleModel) }
        }
    }
}
