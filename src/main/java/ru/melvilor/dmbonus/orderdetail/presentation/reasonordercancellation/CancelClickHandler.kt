/*
 * Turns a tap on the cancel button into a cancellation request and runs CancelOrderAction in the
 * view model's coroutine scope.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.uikit.button.ButtonItem

internal class CancelClickHandler(
    private val viewModel: ReasonOrderCancellationViewModel
) {
    fun onClickCancel(state: ButtonItem.State) {
        // Taps while a request is in progress do nothing, so repeated taps start no second
        // cancellation; a null orderGuid also does nothing.
        if (!viewModel.requestState.value.isProgress()) {
            viewModel.orderGuid?.also { orderId ->
                val deselectAll = viewModel.cancelReason == viewModel.exclusiveReasonText
                val reason = viewModel.cancelReason
                // If the exclusive option is chosen, the typed reasonText is sent instead of the
                // option label; with no reason chosen an empty string is sent.
                val reasonText = when {
                    deselectAll -> viewModel.reasonText
                    reason != null -> reason
                    else -> ""
                }
                viewModel.viewModelScope.launch {
                    CancelOrderAction(
                        viewModel = viewModel,
                        orderId = orderId,
                        reasonText = reasonText
                    ).invoke()
                }
            }
        }
    }
}
