/*
 * Builds a whole new UiState from the view model's current block states, ignores the previous
 * state and always marks the result SUCCESS.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import ru.melvilor.dmbonus.basepresentation.LoadState2

internal class StateMapper(
    private val viewModel: CourierDeliveryIntervalViewModel
) : Function1<CourierDeliveryIntervalViewModel.UiState, CourierDeliveryIntervalViewModel.UiState> {
    override fun invoke(prevState: CourierDeliveryIntervalViewModel.UiState): CourierDeliveryIntervalViewModel.UiState {
        val useIntervalBlock = viewModel.useIntervalBlock
        // The interval block's list is used only when it is non-empty and useIntervalBlock is
        // true; otherwise the time list is used. gridLayout is true in exactly that case, so the
        // interval block renders as a two-column grid and the time list as a divided column.
        return CourierDeliveryIntervalViewModel.UiState(
            uiStatus = LoadState2.SUCCESS,
            dayItems = viewModel.daysBlock.state.value.orEmpty(),
            intervalItems = if (viewModel.intervalBlock.state.value.isNullOrEmpty() ||
                !useIntervalBlock.value
            ) {
                viewModel.timeListBlock.state.value.orEmpty()
            } else {
                viewModel.intervalBlock.state.value.orEmpty()
            },
            shopItem = viewModel.shopItemBlock.state.value,
            buttons = viewModel.buttonBlock.state.value,
            header = viewModel.headerBlock.state.value,
            gridLayout = viewModel.intervalBlock.state.value.isNullOrEmpty().not() && useIntervalBlock.value
        )
    }
}
