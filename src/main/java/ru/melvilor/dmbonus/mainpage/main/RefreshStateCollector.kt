/*
 * Drives the main page's swipe-refresh spinner from a Boolean flow. collect suspends in
 * repeatOnLifecycle, which collects again each time the owner reaches minActiveState and stops
 * when the owner falls below that state. Each emitted value is assigned directly to
 * swipeRefresh.isRefreshing.
 */
package ru.melvilor.dmbonus.mainpage.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Корутина для отслеживания состояния пулл-ту-рефреша.
 * Работает пока активен [minActiveState]-State.
 */
class RefreshStateCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val fragment: MainPageFragment
) {

    suspend fun collect() {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            RefreshFlowCollector(flow, fragment).collect()
        }
    }

    class RefreshFlowCollector(
        private val flow: Flow<Boolean>,
        private val fragment: MainPageFragment
    ) {

        suspend fun collect() {
            flow.collect(RefreshEmitter(fragment))
        }

        class RefreshEmitter(
            private val fragment: MainPageFragment
        ) : FlowCollector<Boolean> {

            override suspend fun emit(value: Boolean) {
                // true shows the refresh indicator and false hides it; the fragment's binding must
                // be non-null at that moment.
                fragment.binding!!.swipeRefresh.isRefreshing = value
            }
        }
    }
}
