/*
 * Pushes each item list emitted by the flow into the fragment's adapter, collecting only while the
 * owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

internal class ListStateCollector(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<List<RecyclerItem>>,
    val fragment: WriteQuestionFragment
) {

    suspend fun collectState() {
        owner.repeatOnLifecycle(state) {
            // A null adapter silently drops that emission.
            flow.collect { fragment.adapter?.bindState(it) }
        }
    }
}
