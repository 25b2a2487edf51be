/*
 * Hands each non-null purchase from the stream, with the fragment's context and observer, to the
 * view model's result delegate to open, collecting only while the lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

class DolyamePurchaseCollector(
    private val lifecycle: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<DolyamePurchase?>,
    private val fragment: OrderDetailFragment,
) {

    suspend fun collect() {
        lifecycle.repeatOnLifecycle(minState) {
            // A null value does nothing, and a null dolyameObserver skips only this value while
            // collection goes on.
            flow.collect { roundedValue ->
                roundedValue?.let { purchase ->
                    fragment.viewModel.delegates.result.openDolyame(
                        fragment.requireContext(), fragment.dolyameObserver ?: return@collect, purchase
                    )
                }
            }
        }
    }
}
