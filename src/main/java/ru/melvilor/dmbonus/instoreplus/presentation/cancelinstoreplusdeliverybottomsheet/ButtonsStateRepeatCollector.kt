/*
 * Sends button-container states from a flow into the bottom sheet's headerButtonContainer view.
 * Collection starts each time the lifecycle owner reaches minState and is cancelled when the owner
 * drops below it.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer

class ButtonsStateRepeatCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<@JvmSuppressWildcards MainButtonContainer.State>,
    private val bottomSheet: CancelInstorePlusDeliveryBottomSheet
) {

    private class ButtonsStateEmitter(
        private val bottomSheet: CancelInstorePlusDeliveryBottomSheet
    ) : FlowCollector<@JvmSuppressWildcards MainButtonContainer.State> {

        /**
         * Runs once per emitted state and reads the binding at that moment, so the sheet's view
         * must exist while collection is active.
         */
        override suspend fun emit(value: MainButtonContainer.State) {
            bottomSheet.binding.headerButtonContainer.bindState(value)
        }
    }

    suspend fun collect() {
        // Suspends until the owner is destroyed, so callers launch this in its own coroutine.
        lifecycleOwner.repeatOnLifecycle(minState) {
            flow.collect(ButtonsStateEmitter(bottomSheet))
        }
    }
}
