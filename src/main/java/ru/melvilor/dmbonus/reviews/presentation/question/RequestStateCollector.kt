/*
 * Maps each RequestState from the flow onto the question screen's views while the lifecycle owner
 * is at least minState. Each state shows either the progress bar, the list, the empty view with
 * the list, or the full-screen error, and hides the other views. Collection runs inside
 * repeatOnLifecycle, so it is cancelled when the lifecycle drops below minState and restarts with
 * a new emitter when it returns.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class RequestStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<RequestState>,
    private val fragment: ReviewQuestionFragment
) {
    suspend fun collect() {

        lifecycleOwner.repeatOnLifecycle(minState) {

            flow.collect(RequestStateEmitter(fragment))
        }

    }

    private class RequestStateEmitter(
        private val fragment: ReviewQuestionFragment
    ) : FlowCollector<RequestState>
    {
        override suspend fun emit(value: RequestState) {

            // Reading bindingLazy.value initializes the binding on first access if that has not
            // already happened.
            fragment.bindingLazy.value.apply {

                when (value) {

                    is RequestState.Idle -> {

                        questionPregressBar.visibility = View.GONE
                        questionBigErrorEmpty.visibility = View.GONE
                        questionRecycler.visibility = View.VISIBLE
                        questionBigError.visibility = View.GONE

                    }
                    is RequestState.Empty -> {

                        // Only the Empty case passes the state to pagedProgress, and the ?. call
                        // skips this while pagedProgress is null.
                        fragment.pagedProgress?.bindState(value)

                        questionPregressBar.visibility = View.GONE
                        questionBigErrorEmpty.visibility = View.VISIBLE
                        questionRecycler.visibility = View.VISIBLE
                        questionBigError.visibility = View.GONE

                    }
                    is RequestState.Progress -> {

                        questionPregressBar.visibility = View.VISIBLE
                        questionBigErrorEmpty.visibility = View.GONE
                        // Progress hides the list along with both error views, while Idle and
                        // Empty keep it visible.
                        questionRecycler.visibility = View.GONE
                        questionBigError.visibility = View.GONE

                    }
                    is RequestState.Error -> {

                        questionPregressBar.visibility = View.GONE
                        questionBigErrorEmpty.visibility = View.GONE
                        questionRecycler.visibility = View.GONE
                        // The error is bound before the view is made visible, so the view already
                        // holds this state when it appears.
                        questionBigError.bindState(value)
                        questionBigError.visibility = View.VISIBLE

                    }
                }
            }
        }
    }
}
