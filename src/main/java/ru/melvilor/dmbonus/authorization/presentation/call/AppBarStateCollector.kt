/*
 * Suspends, collecting app-bar states from the flow into the view while the owner's lifecycle is
 * at least the given state, and restarts collection each time it re-enters it.
 */
package ru.melvilor.dmbonus.authorization.presentation.call

import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun AppBarStateCollector(
    owner: androidx.lifecycle.LifecycleOwner, state: androidx.lifecycle.Lifecycle.State, flow: Flow<ru.melvilor.dmbonus.uikit.appbar.AppBarItem.State>, view: ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
) {
    owner.repeatOnLifecycle(state){
        flow.collect {
            view.bindState(it)
        }
    }
}
