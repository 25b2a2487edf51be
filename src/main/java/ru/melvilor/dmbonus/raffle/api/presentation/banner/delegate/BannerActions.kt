/*
 * Callbacks for a banner to report a click or close for a raffle.
 */
package ru.melvilor.dmbonus.raffle.api.presentation.banner.delegate

import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel

interface BannerActions {
    fun onBannerClick(raffle: RaffleModel)

    fun onBannerClose(raffle: RaffleModel)
}
