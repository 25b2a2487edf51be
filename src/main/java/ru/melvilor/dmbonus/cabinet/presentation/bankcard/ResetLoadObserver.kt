package ru.melvilor.dmbonus.cabinet.presentation.bankcard

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ResetLoadObserver(private val viewModel: BankCardsViewModel): Observer<Unit> {

    override fun onChanged(value: Unit) {
        viewModel.apply {
            // Cancel the previous load so repeated signals leave just one running.
            loadJob?.cancel()
            loadJob = viewModelScope.launch { load() }
        }
    }

}
