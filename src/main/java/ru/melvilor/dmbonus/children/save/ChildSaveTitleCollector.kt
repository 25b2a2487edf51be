package ru.melvilor.dmbonus.children.save

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/** Shows every emitted title in the fragment's title view while the owner is at least [minState]. */
class ChildSaveTitleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<String>,
    private val fragment: SaveChildFragment,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed. Collection stops below minState and starts over
        // with a fresh collect on return.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { title ->
                fragment.titleView?.text = title
            }
        }
    }
}
