/*
 * Shows or hides the payment-wait block of the orders list from a nullable state flow, which is
 * collected only while the lifecycle owner is at least in the given state.
 */
package ru.melvilor.dmbonus.orderslist.presentation.container

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.orderslist.databinding.OrdersListBinding
import ru.melvilor.dmbonus.ui.paymantwait.PaymentWaitItem

internal class OrdersPaymentWaitBinder(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val paymentWaitFlow: Flow<PaymentWaitItem.State?>,
    private val binding: OrdersListBinding
) {

    suspend fun observe() {
        lifecycleOwner.repeatOnLifecycle(state) {
            paymentWaitFlow.collect {
                handleState(it)
            }
        }
    }

    private fun handleState(state: PaymentWaitItem.State?) {
        val paymentWaitItem = binding.paymentWait
        // A null state skips binding and only hides the view, so the view keeps what it last
        // displayed until a non-null state arrives.
        state?.let {
            paymentWaitItem.bindState(it)
        }
        paymentWaitItem.visibility = if (state != null) { View.VISIBLE } else { View.GONE }
    }
}
