/*
 * Reacts to any change by consuming the card pay result from the view model's exchanger. Only a
 * true result forces an order status reload.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.screen

import androidx.lifecycle.Observer

internal class CardPayResultObserver(private val viewModel: EgiftCardSuccessViewModel) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // The emitted value is not read. The result is consumed here, and a missing or false
        // result does nothing.
        if (viewModel.exchanger.consumeValue<Boolean>("CARD_PAY_RESULT_KEY") == true) {
            viewModel.loadOrderStatus(forceRefresh = true, enableLoadingState = true)
        }
    }
}
