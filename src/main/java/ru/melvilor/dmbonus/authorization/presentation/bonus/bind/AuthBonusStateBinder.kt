/*
 * Pushes each app bar state from a StateFlow into an AppBarItemView while the lifecycle is at
 * least minState.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.bind

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.StateFlow
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView

internal class AuthBonusStateBinder(private val lifecycleOwner: LifecycleOwner,private val minState: Lifecycle.State,private val stateFlow:StateFlow<AppBarItem.State>,private val view: AppBarItemView) {
    /**
     * Suspends until the lifecycle is destroyed, restarting collection on each return to minState,
     * when the StateFlow's current value redraws the view.
     */
    suspend fun bind() = lifecycleOwner.repeatOnLifecycle(minState) { stateFlow.collect { view.bindState(it) } }
}
