/*
 * Sends each toolbar state from the flow to the fragment's toolbar view while the owner's
 * lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.reviews.presentation.allquestion

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.Flow

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar

class AllQuestionLifecycleCollector(
    val owner: LifecycleOwner,
    val minState: Lifecycle.State,
    val flow: Flow<DmToolbar.ToolbarState>,
    val fragment: AllQuestionsFragment
) {
    suspend fun collect() {
        with(this) {
            // repeatOnLifecycle restarts collection each time the lifecycle reaches minState and
            // cancels it when the lifecycle drops below. It returns only once the owner is
            // destroyed, so collect() stays suspended until then.
            owner.repeatOnLifecycle(minState) {
                with(flow) {
                    collect { with(fragment.binding.toolbar) { bindState(it) } }
                }
            }
        }
    }
}
