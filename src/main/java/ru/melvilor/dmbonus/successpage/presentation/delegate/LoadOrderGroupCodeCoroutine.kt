/*
 * Sends one order, then reloads the order list and reports the outcome to the page. The send, a
 * two-second pause, the exclusion of the order's guid and the reload all run in order on the view
 * model's IO dispatcher. On success, the reloaded list replaces the view model's orders, and a
 * snackbar may show the order's formatted group code. On failure, the error goes to the error
 * handler. Either way, the load state goes from PROGRESS back to IDLE.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.zoo.R

class LoadOrderGroupCodeCoroutine(
    private val viewModel: OrdersSuccessDelegate,
    private val orderGuid: String,
) {

    suspend operator fun invoke() {
        // Errors from the send, the pause or the reload are caught here and routed to onFailure,
        // so they never reach the caller.
        runCatching {
            viewModel.onOrdersLoadStateChanged(LoadState.PROGRESS)

            // loadOrders is the block's last expression, so its result becomes the orders value
            // that onSuccess receives.
            withContext(viewModel.ioDispatcher) {
                viewModel.ordersInteractor.sendOrder(orderGuid = orderGuid)
                // Pause before reloading the orders
                delay(2_000L)
                viewModel.excludedGuids.add(orderGuid)
                viewModel.loadOrders()
            }
        }.onSuccess { orders ->
            viewModel.orders = orders

            with(viewModel.resManager) {
                val groupCode = orders?.firstOrNull { it.guid == orderGuid }?.groupCode

                // The snackbar is shown only when the reloaded list still holds this guid and that
                // order has a non-null group code.
                groupCode?.let {
                    viewModel.nav.showSnackbar(
                        String.format(
                            getString(R.string.order_action_disassemble_order_success_snackbar),
                            NumberFormatter.formatOrderNumber(
                                manager = this,
                                groupCode = it,
                                formatStringId = R.string.order_number_new_format_mask
                            )
                        ),
                        true
                    )
                }
            }

            viewModel.onOrdersLoadStateChanged(LoadState.IDLE)
        }.onFailure { exception ->
            viewModel.errorHandlerDelegate.reportError(exception, CallerFinder.find(), showError = true, showLoading = true)

            viewModel.onOrdersLoadStateChanged(LoadState.IDLE)
        }
    }

}
