/*
 * Receives edits to the free-text cancellation reason and does nothing while a request is in
 * progress. At 255 characters or more, it shows a snackbar with the maximum-length message but
 * still stores the text. It then launches a state update in the view model's scope.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.zoo.R

class ReasonTextHandler(
  private val viewModel: ReasonOrderCancellationViewModel
) : Function3<Boolean, String, String, Unit> {

  override fun invoke(isFocused: Boolean, extractedValue: String, name: String) {
    if (!viewModel.requestState.value.isProgress()) {
      if (extractedValue.length >= 255) {
        viewModel.nav.showSnackbarText(
          text = String.format(
            viewModel.resManager.getString(R.string.other_reason_order_cancellation_max_length, 255)
          ),
          animated = true
        )
      }

      viewModel.reasonText = extractedValue

      // Launched in viewModelScope, so the update is not tied to the caller and keeps running
      // after this method returns.
      viewModel.viewModelScope.launch {
        viewModel.updateState(false)
      }
    }
  }
}
