/*
 * Feeds recycler item lists from a flow into the prolongation bottom sheet's adapter, restarting
 * collection each time the owner re-enters the given lifecycle state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.pickupinonedayprolongationbottomsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.Flow

class ListStateObserver(
    private val lifecycleOwner: LifecycleOwner,
    private val lifecycleState: Lifecycle.State,
    private val stateFlow: Flow<Any?>,
    private val bottomSheet: PickupProlongationBottomSheet
) {
    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            stateFlow.collect {
                (it as List<RecyclerItem>?)?.let {
                    bottomSheet.adapter.bindState(it)
                }
            }
        }
    }
}
