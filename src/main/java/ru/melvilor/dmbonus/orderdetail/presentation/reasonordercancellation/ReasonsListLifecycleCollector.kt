/*
 * Binds the reasons list flow to the owner's lifecycle: repeatOnLifecycle launches a new
 * ReasonsListFlowCollector whenever the owner reaches state, cancels it when the lifecycle falls
 * below, and invoke suspends until destruction.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import com.melvilor.recycli.adapters.RecyclerItem

class ReasonsListLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<List<RecyclerItem>>,
    private val fragment: ReasonOrderCancellationFragment,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            ReasonsListFlowCollector(flow, fragment).invoke()
        }
    }
}
