package ru.melvilor.dmbonus.authorization.presentation.bonus.select

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.z0
import ru.melvilor.dmbonus.uikit.appbar.AppBarItem
import ru.melvilor.dmbonus.uikit.appbar.AppBarItemView

internal class AppBarStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: z0<AppBarItem.State>,
    private val view: AppBarItemView
) {
    /**
     * Suspends until the owner is destroyed, so call it from its own coroutine.
     */
    suspend fun bind() {
        // repeatOnLifecycle reruns this block whenever the owner reaches state and cancels it when
        // the owner falls below.
        lifecycleOwner.repeatOnLifecycle(state) {
            flow.b(object : FlowCollector<AppBarItem.State> {
                override suspend fun emit(value: AppBarItem.State) {
                    view.bindState(value)
                }
            })
        }
    }
}
