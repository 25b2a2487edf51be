/*
 * Closes the prolongation bottom sheet when the flow emits true, collecting only while the
 * lifecycle owner is at least in the given state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class DismissObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<Any>,
    private val bottomSheet: PickupProlongationBottomSheet
) {
    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect {
                // Each value is cast to Boolean, so the flow must emit only booleans; false leaves
                // the sheet open.
                if (it as Boolean) bottomSheet.dismiss()
            }
        }
    }
}
