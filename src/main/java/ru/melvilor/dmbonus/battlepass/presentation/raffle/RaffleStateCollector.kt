/*
 * Applies background states from a flow to the raffle screen while the lifecycle owner is at least
 * in minState. repeatOnLifecycle starts a fresh collection each time the owner reaches minState
 * and cancels it when the owner drops below that state. For each state, the root's background
 * color is set and then the background image is loaded from the state's URL. Load success goes to
 * RaffleUpdateAction and failure to RaffleErrorAction, and both receive the same binding and host.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate.RaffleBackgroundDelegate
import ru.melvilor.dmbonus.uikit.load
import kotlinx.coroutines.flow.Flow

class RaffleStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RaffleBackgroundDelegate.BackgroundState>,
    private val host: RaffleFragment
) {

    // Applies every background state to the screen while the owner is at least in minState.
    suspend fun run() {
        // repeatOnLifecycle suspends until the owner is destroyed, so run does not return before
        // then, and its caller's coroutine stays busy for that whole time.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(FlowCollector { backgroundState ->
                val binding = host.binding
                val root = binding.root
                val colorValue = backgroundState.backgroundColor
                val context = root.context
                // ColorValue needs a Context to produce the color int, so it is resolved against
                // the root view's context.
                root.setBackgroundColor(colorValue.getColor(context))
                binding.backgroundImage.load(
                    backgroundState.backgroundUrl,
                    onLoadComplete = RaffleUpdateAction(binding, host),
                    onLoadFail = RaffleErrorAction(binding, host)
                )
            })
        }
    }
}
