/*
 * Shows or hides the main page's bottom sheet to match a Boolean flow. collect suspends in
 * repeatOnLifecycle, which starts a fresh nested collector each time the owner reaches
 * minActiveState and cancels it when the owner falls below that state. The innermost emitter
 * writes each value straight into the fragment's binding.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Корутина для отслеживания видимости нижней всплывшки.
 * Работает пока активен [minActiveState]-State.
 */
class BottomSheetVisibilityCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: MainPageFragment
) {

    /**
     * Suspends until the owner is destroyed or the calling coroutine is cancelled.
     */
    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            BottomSheetVisibilityFlowCollector(flow, fragment).collect()
        }
    }

    class BottomSheetVisibilityFlowCollector(
        private val flow: Flow<Boolean>,
        private val fragment: MainPageFragment
    ) {

        suspend fun collect() {
            flow.collect(BottomSheetVisibilityEmitter(fragment))
        }

        class BottomSheetVisibilityEmitter(
            private val fragment: MainPageFragment
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                // The fragment's binding must be non-null when a value arrives; true makes the
                // sheet VISIBLE and false makes it GONE.
                fragment.binding!!.mainPageFragmentBottomsheet.isVisible = value
            }
        }
    }
}
