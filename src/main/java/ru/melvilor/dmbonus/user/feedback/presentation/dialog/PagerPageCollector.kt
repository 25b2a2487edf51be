/*
 * Moves the dialog's pager to each page index the flow emits, only while the owner is at or above
 * the given lifecycle state.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun PagerPageCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    pageFlow: Flow<Int>,
    fragment: UserFeedbackDialog
) = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
    pageFlow.collect {
        // Passing false jumps straight to the page without a smooth scroll.
        fragment.binding.pager.setCurrentItem(it, false)
    }
}
