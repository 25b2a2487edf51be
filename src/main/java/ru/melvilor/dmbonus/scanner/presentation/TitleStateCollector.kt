/*
 * Binds a flow of title strings to the fragment's title view while the owner is at least in
 * minState.
 */
package ru.melvilor.dmbonus.scanner.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TitleStateCollector(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val stateFlow: Flow<String>,
    private val fragment: BarcodeScannerFragment
) {
    suspend fun collect() {
        // repeatOnLifecycle restarts collection whenever the owner reaches minState, cancels it
        // below that, and returns only once the owner is destroyed.
        owner.repeatOnLifecycle(minState) { stateFlow.collect(TitleTextCollector(fragment)) }
    }

    class TitleTextCollector(
        private val fragment: BarcodeScannerFragment
    ) : FlowCollector<String> {
        override suspend fun emit(text: String) {
            fragment.titleView?.text = text
        }
    }
}
