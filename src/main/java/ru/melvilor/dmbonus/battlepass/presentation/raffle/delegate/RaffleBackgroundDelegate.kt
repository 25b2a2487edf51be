/*
 * Builds the raffle screen's background state from the loaded raffle model. The image URL passes
 * through unchanged, and the color string goes through parseColorOrResource with R.color.primary
 * as its resource argument.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import ru.melvilor.dmbonus.battlepass.domain.model.BattlePassDataSyncModel
import ru.melvilor.dmbonus.battlepass.utils.parseColorOrResource
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.zoo.R

class RaffleBackgroundDelegate : RaffleItemDelegate<RaffleBackgroundDelegate.BackgroundState>() {

    override fun createItem(alias: String, model: BattlePassDataSyncModel): BackgroundState {
        // Reads both fields from raffleModel only, so alias has no effect on the background.
        return model.raffleModel.run {
            BackgroundState(
                backgroundUrl = backgroundImageUrl,
                backgroundColor = backgroundColor.parseColorOrResource(R.color.primary)
            )
        }
    }

    data class BackgroundState(
        val backgroundUrl: String,
        val backgroundColor: ColorValue,
    )
}
