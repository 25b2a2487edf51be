/*
 * Collects the bottom button state flow for CriteriaBottomSheetFragment only while the lifecycle
 * owner is at least in the given state. Each collecting run goes through ButtonStateCollectLambda.
 */
package ru.melvilor.dmbonus.reviews.presentation.criteria

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.uikit.button.ButtonItem

final class ButtonRepeatOnLifecycleLambda(
    private val lifecycleOwner: LifecycleOwner, private val state: Lifecycle.State, private val flow: Flow<ButtonItem.State?>, private val fragment: CriteriaBottomSheetFragment
) {
    suspend operator fun invoke() {
        // repeatOnLifecycle cancels the block when the lifecycle falls below state and restarts it
        // on return, so a new collector is built each time. invoke suspends until the owner is
        // destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            val collector = ButtonStateCollectLambda(flow, fragment)
            collector.invoke()
        }
    }

}
