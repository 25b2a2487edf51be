/*
 * Reloads the receiving methods on every change of the observed value by launching
 * ReceivingMethodsLoader with true in the view model's scope; the value itself is ignored.
 */
package ru.melvilor.dmbonus.requiredaddress.presentation.receivingmethods

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SaveLocationObserver(
    private val viewModel: ReceivingMethodsViewModel,
) : Observer<Any> {

    override fun onChanged(value: Any) {
        viewModel.viewModelScope.launch { ReceivingMethodsLoader(viewModel, true).load() }
    }
}
