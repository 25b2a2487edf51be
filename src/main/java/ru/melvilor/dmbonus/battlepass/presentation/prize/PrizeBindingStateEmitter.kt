/*
 * For each background state, paints the screen root with the state's colour and passes the state's
 * URL to the image view's load call.
 */
package ru.melvilor.dmbonus.battlepass.presentation.prize

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.presentation.prize.mapper.BackgroundStateHolder
import ru.melvilor.dmbonus.uikit.load

class PrizeBindingStateEmitter(
    private val fragment: BattlePassPrizeFragment,
) : FlowCollector<BackgroundStateHolder.BackgroundState> {

    override suspend fun emit(value: BackgroundStateHolder.BackgroundState) {
        fragment.binding.apply {
            // The colour is resolved against the root view's context on every emission.
            root.setBackgroundColor(value.backgroundColor.getColor(root.context))

            image.load(value.backgroundUrl)
        }
    }
}
