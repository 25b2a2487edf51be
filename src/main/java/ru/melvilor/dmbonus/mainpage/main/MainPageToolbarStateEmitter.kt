/*
 * Applies feedback-button state to the toolbar: a non-null state shows the support-center layout
 * and binds the button and title, while null hides that layout.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector

internal class MainPageToolbarStateEmitter<T>(
    private val fragment: MainPageFragment,
) : FlowCollector<T?> {
    override suspend fun emit(value: T?) {
        val feedbackButtonState = value as MainPageViewModel.FeedbackButtonState?
        if (feedbackButtonState != null) {
            fragment.binding!!.mainPageToolbarSupportCenterLayout.isVisible = true
            fragment.binding!!.favoriteButton.bindState(feedbackButtonState.button)
            fragment.binding!!.titleText.isVisible = feedbackButtonState.isVisible
            // Replaced on each non-null state, so taps use the newest state; on null the old
            // listener stays set.
            fragment.binding!!.titleText.setOnClickListener(TapThrottledClickListener(feedbackButtonState))
        } else {
            fragment.binding!!.mainPageToolbarSupportCenterLayout.isVisible = false
        }
    }
}
