/*
 * On each flow signal, while the owner is at or above the given lifecycle state, schedules a
 * height animation of the dialog pager for the view model's current page.
 */
package ru.melvilor.dmbonus.user.feedback.presentation.dialog

import android.animation.ValueAnimator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlin.jvm.internal.Ref
import ru.melvilor.dmbonus.user.feedback.utils.PagerHeightAnimator

suspend fun PagerScrollCollector(
    lifecycleOwner: LifecycleOwner,
    lifecycleState: Lifecycle.State,
    pageFlow: Flow<Unit>,
    fragment: UserFeedbackDialog,
    viewModel: UserFeedbackPollViewModel
) = lifecycleOwner.repeatOnLifecycle(lifecycleState) {
    pageFlow.collect {
        val pager = fragment.binding.userFeedbackDialogViewPager
        val container = fragment.container
        // The page is read when the signal arrives, not when the posted animator later runs.
        val currentPage = viewModel.navDelegate.pagerState.currentPage.value
        // The height animation for the current page starts once the pager has been laid out
        val animatorRef = Ref.ObjectRef<ValueAnimator>()
        pager.post(PagerHeightAnimator(container, currentPage, animatorRef, pager))
    }
}
