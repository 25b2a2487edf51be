/*
 * Binds each item list from the flow to the fragment's bottom-sheet adapter. Collection runs while
 * the lifecycle is at least minLifecycleState and restarts on each re-entry.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class MainPageRepeatCollector constructor(
    private val lifecycleOwner: LifecycleOwner,
    private val minLifecycleState: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>?>,
    private val fragment: MainPageFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(state = minLifecycleState) {
            // A null list binds empty, clearing the sheet; if the adapter is null, the update is
            // skipped.
            flow.collect { items ->
                if (items != null) {
                    fragment.bottomSheetAdapter?.bindState(items)
                } else {
                    fragment.bottomSheetAdapter?.bindState(emptyList())
                }
            }
        }
    }
}
