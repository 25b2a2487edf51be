/*
 * Smooth-scrolls the fragment's content list to each position the flow emits, collecting only
 * while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.reviews.presentation.writequestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class ScrollStateCollector(
    val owner: LifecycleOwner,
    val state: Lifecycle.State,
    val flow: Flow<Int>,
    val fragment: WriteQuestionFragment
) {

    suspend fun collectState() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                val list = fragment.binding.writeQuestionContent
                // Posting runs the scroll after work already queued on the UI thread, such as a
                // pending layout of new items.
                list.post {
                    list.smoothScrollToPosition(it)
                }
            }
        }
    }
}
