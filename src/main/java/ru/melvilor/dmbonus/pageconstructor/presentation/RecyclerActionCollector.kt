/*
 * Collects recycler actions only while the lifecycle is at least minState, building a fresh
 * RecyclerActionPoster on each re-entry and cancelling when the state drops below; collect()
 * returns only once the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.Flow

internal class RecyclerActionCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RecyclerAction>,
    private val host: PageConstructorFragment
) {
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(RecyclerActionPoster(host))
        }
    }
}
