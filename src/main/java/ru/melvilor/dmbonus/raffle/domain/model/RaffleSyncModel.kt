/*
 * Pairs the raffle list with the list of loaded Lottie animation models in one value.
 */
package ru.melvilor.dmbonus.raffle.domain.model

import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleLottieModel
import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleModel

data class RaffleSyncModel(
    val lotteryList: List<RaffleModel>,
    val lottieList: List<RaffleLottieModel>
)
