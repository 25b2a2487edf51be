/*
 * Mirrors a Boolean flow onto the fragment's sizes bottom sheet: true expands it and false hides
 * it.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow

// Expands or hides the sizes bottom sheet whenever the flow emits
class BottomSheetStateBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<Boolean>,
    private val fragment: ProductPageFragment
) {
    suspend fun bind() {
        // Suspends until the owner is destroyed, collecting only while at least minState and
        // restarting collection each time that state is reached again.
        lifecycleOwner.repeatOnLifecycle(minState) {
            stateFlow.collect {
                if (it) {
                    // With no behavior, the emission is dropped.
                    fragment.sizesBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                } else {
                    fragment.sizesBottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }
}
