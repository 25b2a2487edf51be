/*
 * Mirrors the family UI state onto the fragment's pull-to-refresh spinner, progress view and
 * confetti animation. Collection runs only while the lifecycle is at least minState. It is
 * cancelled when the lifecycle drops below that state and restarts on return, and collect suspends
 * until the lifecycle is destroyed.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class FamilyRequestStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<FamilyViewModel.FamilyUiState>,
    private val screen: FamilyFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            // An emission is skipped only when the refresh spinner is already showing and the
            // state is Progress, so a pull-to-refresh keeps its own spinner instead of the
            // progress view.
            flow.collect { state ->
                if (!(screen.refreshLayout?.isRefreshing == true) || state.requestState !is RequestState.Progress) {
                    screen.refreshLayout?.isRefreshing = false
                    // Only Idle hides the progress view; every other state shows it before it is
                    // bound.
                    if (state.requestState is RequestState.Idle) {
                        screen.progressView?.visibility = View.GONE
                    } else {
                        screen.progressView?.visibility = View.VISIBLE
                    }
                    screen.progressView?.bindState(state.requestState)
                    if (state.playAnimation) {
                        // Scales the animation relative to the refresh layout's height
                        val ratio = screen.refreshLayout?.height.orZeroInt() / 800F
                        // E.g. a height of 1600 gives a scale of 2.0, and a missing refresh layout
                        // gives a height of 0 and a scale of 0.
                        screen.confettiView?.apply {
                            scaleX = ratio
                            scaleY = ratio
                            // The fragment's listener is attached before playback starts.
                            addAnimatorListener(screen.confettiListener)
                            playAnimation()
                        }
                    }
                }
            }
        }
    }
}
