package ru.melvilor.dmbonus.checkout.presentation.checkout

import androidx.lifecycle.Observer

/**
 * The screen's "REFRESH_BASKET" listener: a chosen courier or pickup interval sends true, and the
 * checkout is requested again. [id] is the lambda's index in the view model (0: this refresh).
 */
class ConfirmBuyNowObserver(private val viewModel: CheckoutViewModel, private val id: Int) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        if (id == 0 && value) viewModel.resetState()
    }
}
