/*
 * Binds receiving-method switch states from a nullable flow onto the fragment's receivingControl
 * view. collect suspends in repeatOnLifecycle, which starts a new flow collection each time the
 * owner reaches minActiveState and cancels it when the owner falls below that state.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

/**
 * Корутина для отслеживания состояния переключалки способа получения заказа.
 * Работает пока активен [minActiveState]-State.
 */
class ReceivingControlStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<ReceivingControlItemV2.State?>,
    private val fragment: MainPageFragment
) {

    suspend fun collect() {
        // Each restart collects the flow from the beginning, so a flow that replays its latest
        // value rebinds the control on every return to minActiveState.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            ReceivingControlFlowCollector(flow, fragment).collect()
        }
    }

    class ReceivingControlFlowCollector(
        private val flow: Flow<ReceivingControlItemV2.State?>,
        private val fragment: MainPageFragment
    ) {

        suspend fun collect() {
            flow.collect(ReceivingControlEmitter(fragment))
        }

        class ReceivingControlEmitter(
            private val fragment: MainPageFragment
        ) : FlowCollector<ReceivingControlItemV2.State?> {

            override suspend fun emit(value: ReceivingControlItemV2.State?) {
                // A null value is skipped and the control keeps its last bound state; the binding
                // must be non-null when a state arrives.
                if (value != null) {
                    fragment.binding!!.receivingControl.bindState(value)
                }
            }
        }
    }
}
