/*
 * Binds each app bar state from the flow to the view only while the owner's lifecycle is at least
 * in the given state.
 */
package ru.melvilor.dmbonus.bonus.presentation.delete

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

/**
 * Collects app bar states while the owner is at least in [state].
 */
class AppBarStateCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppBarItem.State>,
    private val appBarView: AppBarItemView,
) {

    /**
     * Suspends until the owner is destroyed; each time the lifecycle re-enters state, a new
     * AppBarStateCollectorLoop collects the flow again from the start.
     */
    suspend fun collect() = owner.repeatOnLifecycle(state) {
        AppBarStateCollectorLoop(flow, appBarView).collect()
    }
}
