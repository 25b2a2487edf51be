/*
 * Shows, hides and binds the fragment's segmented control from a stream of optional states. The
 * stream is collected only while the owner is at least at minState.
 */
package ru.melvilor.dmbonus.bonus.presentation.information

import android.animation.ObjectAnimator
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.segmentedcontrol.SegmentedControlItem

class SegmentedControlCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<SegmentedControlItem.State?>,
    private val fragment: BonusCardInformationFragment,
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect { state ->
                with(fragment) {
                    state?.let { binding.segmentedControl.bindState(it) }

                    // A null state hides the control without rebinding it, so the last bound state
                    // stays in the view until a non-null one arrives.
                    binding.segmentedControl.isVisible = state != null

                    // Each non-null emission replays the 400 ms fade from alpha 0, even when the
                    // control was already visible.
                    if (binding.segmentedControl.isVisible) {
                        ObjectAnimator
                            .ofFloat(binding.segmentedControl, "alpha", 0f, 1f)
                            .setDuration(400)
                            .start()
                    }
                }
            }
        }
    }
}
