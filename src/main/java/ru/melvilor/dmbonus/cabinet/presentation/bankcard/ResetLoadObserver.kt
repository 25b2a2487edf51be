package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import androidx.lifecycle.Observer

class ResetLoadObserver(private val viewModel: BankCardsViewModel): Observer<Unit> {

    override fun onChanged(value: Unit) {
        viewModel.apply {
            // refreshData cancels the previous load, so repeated signals leave just one running;
            // the cached bindings are dropped so it loads them again.
            paymentBindings = null
            refreshData()
        }
    }

}
