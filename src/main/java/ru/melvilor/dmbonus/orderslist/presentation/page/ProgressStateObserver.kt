/*
 * Shows the full-screen progress view only while the observed request state is Progress and hides
 * it for every other state.
 */
package ru.melvilor.dmbonus.orderslist.presentation.page

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.orderslist.databinding.OrdersLoadingBinding
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressStateObserver(
    val binding: OrdersLoadingBinding
): Observer<RequestState> {

    override fun onChanged(value: RequestState) {
        binding.progressFull.isVisible = value is RequestState.Progress
    }
}
