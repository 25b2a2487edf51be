/*
 * Binds each app bar state from the flow to the fragment binding's appBarItem while the owner's
 * lifecycle is at least the given state. After each bind it queues a RaffleLogoHeightRunnable on
 * that view.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import kotlinx.coroutines.flow.Flow

class RaffleAppBarCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val appBarStates: Flow<AppBarItem.State>,
    private val screen: RaffleFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            appBarStates.collect { appBarState ->
                screen.binding.apply {
                    appBarItem.bindState(appBarState)
                    // post queues the runnable to run later on the view's UI thread, so it runs
                    // after bindState has returned.
                    appBarItem.post(RaffleLogoHeightRunnable(this, appBarItem))
                }
            }
        }
    }
}
