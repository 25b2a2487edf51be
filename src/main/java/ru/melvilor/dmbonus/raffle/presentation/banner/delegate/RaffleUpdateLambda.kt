/*
 * Refreshes the main page raffle banners after a close, and does nothing when no main delegate is
 * attached to the view model.
 */
package ru.melvilor.dmbonus.raffle.presentation.banner.delegate

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.mainpage.main.delegates.raffle.RefreshRaffleBannerLambda
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel

internal class RaffleUpdateLambda(
    private val viewModel: RaffleBannerViewModel,
    private val model: RaffleModel
) {
    suspend operator fun invoke() {
        with(viewModel) {
            // While the delegate is loading, a refresh is launched in its own scope; otherwise
            // Unit is stored under RAFFLE_UPDATE_DATA_KEY in its exchanger.
            mainRaffleDelegate?.let { del ->
                if (del.isLoading) {
                    del.delegateScope.launch {
                        RefreshRaffleBannerLambda(del).invoke(this)
                    }
                } else {
                    del.exchanger.setValueForKey(Unit, "RAFFLE_UPDATE_DATA_KEY")
                }
            }
        }
    }
}
