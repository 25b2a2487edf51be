/*
 * Expands or hides the fragment's refund-rules bottom sheet from a Boolean flow. Collection runs
 * only while the owner's lifecycle is at least the given state, and restarts when it returns.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.flow.Flow

suspend fun Flow<Boolean>.refundRulesBottomSheetObserve(owner: LifecycleOwner, state: Lifecycle.State, fragment: ProductPageFragment) = owner.repeatOnLifecycle(state) {
    collect { showState ->
        if (showState) {
            // Does nothing while the behavior is null.
            fragment.refundRulesBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            fragment.refundRulesBottomSheetBehavior?.setState(BottomSheetBehavior.STATE_HIDDEN)
        }
    }
}
