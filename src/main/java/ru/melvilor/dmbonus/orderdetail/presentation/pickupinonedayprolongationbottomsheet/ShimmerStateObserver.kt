/*
 * Drives the prolongation bottom sheet's loading shimmer and button from CommonState values
 * collected while the owner is at least in the given state. observe() suspends until the owner is
 * destroyed, so it needs its own coroutine.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ShimmerStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<Any?>,
    private val bottomSheet: PickupProlongationBottomSheet
) {
    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect {
                (it as ProlongationViewModel.CommonState?)?.apply {
                    if (showShimmer) {
                        bottomSheet.shimmerContainer?.visibility = View.VISIBLE
                        bottomSheet.shimmerTitle?.startShimmer()
                        bottomSheet.shimmerGoods?.startShimmer()
                    } else {
                        bottomSheet.shimmerContainer?.visibility = View.GONE
                        bottomSheet.shimmerTitle?.stopShimmer()
                        bottomSheet.shimmerGoods?.stopShimmer()
                    }
                    bottomSheet.prolongationButton?.bindState(buttonState)
                }
            }
        }
    }
}
