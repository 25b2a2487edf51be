/*
 * Keeps an AppBarItemView in step with a flow of AppBarItem states by passing each emitted state
 * to the view's bindState.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView
import kotlinx.coroutines.flow.Flow

internal class AppBarStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<AppBarItem.State>,
    private val view: AppBarItemView
) {
    suspend fun bind() {
        // Collection runs only while the lifecycle is at least state, is cancelled below it and
        // starts again on return; bind suspends until the owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.collect(object : FlowCollector<AppBarItem.State> {
                override suspend fun emit(value: AppBarItem.State) {
                    view.bindState(value)
                }
            })
        }
    }
}
