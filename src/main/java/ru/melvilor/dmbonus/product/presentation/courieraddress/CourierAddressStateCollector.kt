/*
 * Drives the buy-now block of CourierAddressFragment from a flow of nullable BuyNow.State, but
 * only while the owner's lifecycle is at least the given state.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ui.buynow.BuyNow

internal class CourierAddressStateCollector(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val flow: Flow<BuyNow.State?>,
        private val fragment: CourierAddressFragment
) {
    suspend fun collect() {
        // repeatOnLifecycle restarts collection each time the owner reaches state and cancels it
        // when the owner drops below, so collect() suspends until the owner is destroyed.
        owner.repeatOnLifecycle(state) {
            flow.collect { buyNowState ->
                if (buyNowState != null) {
                    fragment.binding.courierAddressBuyNow.makeVisible()
                    fragment.binding.courierAddressBuyNow.bindState(buyNowState)
                } else {
                    fragment.binding.courierAddressBuyNow.makeGone()
                }
            }
        }
    }
}
