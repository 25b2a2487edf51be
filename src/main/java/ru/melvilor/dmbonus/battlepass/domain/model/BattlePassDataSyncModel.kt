/*
 * Pairs the battle pass screen model with a list of raffle Lottie models.
 */
package ru.melvilor.dmbonus.battlepass.domain.model

import ru.melvilor.dmbonus.raffle.api.domain.model.RaffleLottieModel

data class BattlePassDataSyncModel(
    val raffleModel: BattlePassDataModel,
    val lottieModel: List<RaffleLottieModel>
)
