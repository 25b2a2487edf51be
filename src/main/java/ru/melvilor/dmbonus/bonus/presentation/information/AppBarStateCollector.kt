/*
 * Pushes each AppBarItem.State from the flow into the view's bindState while the owner's lifecycle
 * is at least the given state. repeatOnLifecycle cancels collection when the lifecycle drops below
 * that state and starts a fresh collection when it returns. collect therefore suspends until the
 * owner is destroyed.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

internal class AppBarStateCollector(
    private val owner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<AppBarItem.State>,
    private val view: AppBarItemView
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(lifecycleState) {
            flow.collect {
                view.bindState(it)
            }
        }
    }
}
