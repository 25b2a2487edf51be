/*
 * Handles a tap on a cancellation reason radio item, and ignores it while a request is in
 * progress. Tapping the reason already chosen clears it and resets isSelected. Tapping another
 * reason selects it, and sets isSelected only when it equals exclusiveReasonText. Either way, the
 * initial load is then relaunched.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.reasonordercancellation

import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class RadioSelectionHandler(
  private val viewModel: ReasonOrderCancellationViewModel
) : Function1<RadioItem.State, Unit> {

  override fun invoke(state: RadioItem.State) {
    val data = state.data
    if (!viewModel.requestState.value.isProgress()) {
      if (viewModel.cancelReason == data) {
        viewModel.cancelReason = null
        viewModel.isSelected = false
      } else {
          viewModel.cancelReason = data as String
          viewModel.isSelected = data == viewModel.exclusiveReasonText
      }

      viewModel.launchInitialLoad()
    }
  }
}
