/*
 * Sends header states from a flow into the bottom sheet's header view. It collects only while the
 * lifecycle owner is at least minState and starts again each time the owner returns to that state.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class HeaderStateRepeatCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<@JvmSuppressWildcards HeaderForDialogItem.State>,
    private val bottomSheet: CancelInstorePlusDeliveryBottomSheet,
) {

    private class HeaderStateEmitter(private val bottomSheet: CancelInstorePlusDeliveryBottomSheet) :
        FlowCollector<HeaderForDialogItem.State> {

        override suspend fun emit(value: HeaderForDialogItem.State) {
            // Each new state is bound straight to the view; nothing is cached between emissions.
            bottomSheet.binding.header.bindState(value)
        }
    }

    suspend fun collect() {
        // Suspends until the lifecycle owner is destroyed.
        lifecycleOwner.repeatOnLifecycle(minState) { flow.collect(HeaderStateEmitter(bottomSheet)) }
    }
}
