/*
 * Feeds each item list from a StateFlow into screen's adapter, collecting only while
 * lifecycleOwner is at least in minState.
 */
package ru.melvilor.dmbonus.userblockedscreen.presentation.screens.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.StateFlow

class ItemsCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: StateFlow<List<RecyclerItem>>,
    private val screen: UserBlockedFragment,
) {
    suspend fun collectItems() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { items ->
                screen.adapter?.bindState(items)
            }
        }
    }
}
