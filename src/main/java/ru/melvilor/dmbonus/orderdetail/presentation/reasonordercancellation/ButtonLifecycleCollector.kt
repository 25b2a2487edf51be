/*
 * Ties the Boolean flow to the owner's lifecycle: repeatOnLifecycle starts a fresh
 * ButtonFlowCollector whenever the owner reaches state and cancels it when the lifecycle drops
 * below, and invoke returns only once the owner is destroyed.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ButtonLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: ReasonOrderCancellationFragment,
) {
    suspend operator fun invoke() {
        owner.repeatOnLifecycle(state) {
            ButtonFlowCollector(flow, fragment).invoke()
        }
    }
}
