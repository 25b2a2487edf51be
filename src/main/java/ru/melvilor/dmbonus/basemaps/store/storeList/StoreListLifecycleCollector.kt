/*
 * Listens for footer taps while the owner's lifecycle is at least the given state, and on a search
 * tap rebinds the fragment's footer with the current search field state set to request focus. The
 * outer class restarts collection through repeatOnLifecycle, and each restart builds a fresh
 * LifecycleFlowCollector that passes every event to SearchStateEmitter.
 */
package ru.melvilor.dmbonus.basemaps.store.storeList

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.basemaps.container.SelectDeliveryMapContainer
import ru.melvilor.dmbonus.basemaps.ui.BasketStoreClickState

internal class StoreListLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<BasketStoreClickState>,
    private val container: SelectDeliveryMapContainer,
    private val host: BasketStoresFragment,
) {

    suspend fun collect() {
        // repeatOnLifecycle suspends until the owner is destroyed, cancels this block when the
        // lifecycle drops below state, and relaunches it when the lifecycle returns.
        owner.repeatOnLifecycle(state) {
            LifecycleFlowCollector(flow, container, host).collect()
        }
    }

    class LifecycleFlowCollector(
        private val flow: Flow<BasketStoreClickState>,
        private val container: SelectDeliveryMapContainer,
        private val host: BasketStoresFragment,
    ) {

        suspend fun collect() {
            flow.collect(SearchStateEmitter(container, host))
        }

        class SearchStateEmitter(
            private val container: SelectDeliveryMapContainer,
            private val host: BasketStoresFragment,
        ) : FlowCollector<BasketStoreClickState> {

            override suspend fun emit(value: BasketStoreClickState) {
                // Only SEARCH is acted on; LIST and HIDE are ignored.
                if (value == BasketStoreClickState.SEARCH) {
                    // If the delegate, its search field state or that state's value is null,
                    // nothing is bound.
                    container.storeDelegate?.searchFieldState?.value?.copy(requestFocus = true)?.let {
                        host.binding.footer.bindState(it)
                    }
                }
            }
        }
    }
}
