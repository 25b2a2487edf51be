/*
 * Acts on the payment result read from the view model's exchanger under a fixed key rather than on
 * the status passed to onChanged. Success closes the charity screen and an error shows a snackbar.
 * Either outcome clears paymentStarted and notifies parentListener.
 */
package ru.melvilor.dmbonus.zoo.charity.impl.presentation.delegate.help

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.zoo.charity.api.CharityPaymentHost.PaymentStatus

class PaymentResultObserver(private val delegate: CharityHelpViewModel): Observer<PaymentStatus> {
    override fun onChanged(it: PaymentStatus) {
        // If the exchanger gives null for the key, nothing runs, so paymentStarted keeps its
        // value.
        delegate.exchanger.consumeValue<PaymentStatus>("ZOO_CHARITY_CLOUD_PAYMENTS_RESULT_KEY")?.let {
            when (it) {
                PaymentStatus.SUCCESS -> delegate.navZooCharity.onClose()
                PaymentStatus.ERROR -> {
                    delegate.navSnackBar.showSnackbarText(delegate.resManager.getString(R.string.zoo_charity_payment_error), false)
                }
            }
            delegate.paymentStarted = false
            delegate.parentListener?.onSuccess()
        }
    }
}
