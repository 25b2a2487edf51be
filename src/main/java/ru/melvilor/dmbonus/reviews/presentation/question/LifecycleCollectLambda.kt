/*
 * Feeds a flow of item lists into the bottom sheet's recycler adapter while the owner's lifecycle
 * is at least the given state.
 */
package ru.melvilor.dmbonus.reviews.presentation.question

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal class LifecycleCollectLambda(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<Any>?>,
    private val presenter: QuestionBottomSheetFragment
) {

    suspend operator fun invoke() {
        // repeatOnLifecycle cancels collection when the lifecycle drops below the state and starts
        // it again on return, suspending until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect { stateList ->
                stateList?.let {
                    // Null lists are skipped, and nothing is bound while the adapter is null.
                    presenter.recyclerAdapter?.bindState(it)
                }
            }
        }
    }
}
