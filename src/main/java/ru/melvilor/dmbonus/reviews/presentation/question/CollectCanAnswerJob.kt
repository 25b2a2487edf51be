/*
 * Collects the answer-permission flow while the lifecycle is at least minState, and posts each
 * non-null value to the fragment's view as a CanAnswerClickRunnable.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.domain.legacy.model.reviews3.questions.CanAnswer

internal class CollectCanAnswerJob(private val lifecycleOwner: LifecycleOwner, private val minState: Lifecycle.State, private val stateFlow: Flow<CanAnswer?>, private val fragment: ReviewQuestionFragment) {
    suspend fun run() {
        // Collection is cancelled when the lifecycle drops below minState and restarts when it
        // returns.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect {
                if (it != null) {
                    // When the fragment has no view, the value is dropped.
                    fragment.view?.post(CanAnswerClickRunnable(fragment, it))
                }
            }
        }
    }
}
