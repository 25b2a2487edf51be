/*
 * Switches the fragment between a payment-wait view and its app bar from a stream of optional wait
 * states, collecting only while the lifecycle is at least minState.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem

class PaymentWaitCollector(
    private val lifecycle: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val flow: Flow<PaymentWaitItem.State?>,
    private val fragment: OrderDetailFragment,
) {

    suspend fun collect() {
        lifecycle.repeatOnLifecycle(minState) {
            flow.collect { roundedValue ->
                if (roundedValue != null) {
                    fragment.binding.ordersWait.visibility = View.VISIBLE
                    fragment.binding.ordersWait.bindState(roundedValue)
                    fragment.binding.ordersAppbarLayout.visibility = View.GONE
                } else {
                    fragment.binding.ordersWait.visibility = View.GONE
                    fragment.binding.ordersAppbarLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
