/*
 * Pushes ButtonItem.State values from a flow into the host dialog's buttonView while the owner's
 * lifecycle is at least the given state; collect() suspends its caller, and the nested collector
 * does the binding.
 */
package ru.melvilor.dmbonus.uidemo.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class LifecycleFlowCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ButtonItem.State>,
    private val host: UiDemoBottomSheetDialog
) {

    suspend fun collect() {
        // repeatOnLifecycle cancels collection below state and restarts a fresh collect on each
        // return, suspending until the owner is destroyed.
        owner.repeatOnLifecycle(state) { flow.collect(BottomButtonStateCollector(host)) }
    }

    private class BottomButtonStateCollector(private val host: UiDemoBottomSheetDialog): FlowCollector<ButtonItem.State> {
        override suspend fun emit(value: ButtonItem.State) {
            host.binding.buttonView.bindStateOptional(value)
        }
    }
}
