/*
 * Binds each item list from the state flow into the fragment's adapter while the lifecycle is at
 * least the given state. For each emission it also registers a whenDrawn callback that reports the
 * finished redraw through the view model's exchanger.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.container

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import ru.melvilor.dmbonus.basepresentation.apm.whenDrawn
import kotlinx.coroutines.flow.Flow

internal class CollectStateRunner(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<Any>>,
    private val fragment: FeedbackContainerFragment,
    private val viewModel: FeedbackViewModel
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) {
            flow.collect {
                // The redraw callback is registered before the new items are bound, and no signal
                // is sent while the recycler view is null.
                fragment.recyclerView?.let { list ->
                    list.whenDrawn {
                        // сообщает об окончании отрисовки списка
                        viewModel.exchanger.setValueForKey(Unit, "USER_FEEDBACK_ON_REDRAW_FINISH_KEY")
                    }
                }
                // With a null adapter the emitted state is dropped, not kept for later.
                fragment.adapter?.bindState(it)
            }
        }
    }
}
