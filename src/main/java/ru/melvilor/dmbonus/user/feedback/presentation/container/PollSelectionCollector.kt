/*
 * Maps each emitted index to a question from the dialog view model's navigation delegate and hands
 * that question to the container view model's updateItems. It collects only while the lifecycle is
 * at least the given state.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class PollSelectionCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val fragment: FeedbackContainerFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                val items = fragment.dialogViewModelLazy.value
                    .navDelegate
                    .questionsFlow.value
                // The question list is read when each index arrives, so the index must lie within
                // the list current at that moment.
                val item = items[it]

                fragment.viewModelLazy.value.updateItems(item)
            }
        }
    }
}
