/*
 * Sends the disassemble request for one order, then updates the orders page. If the request fails,
 * the error is reported, logged and shown as a generic error snackbar, and the page is set idle.
 * On success the page is set idle and reloaded, the cart screen is closed, and a snackbar shows
 * the order's group number, formatted with the new number mask.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.zoo.R

internal class DisassembleOrderAction(
    private val presenter: OrderActionsDelegate,
    private val orderGuid: String
) {

    suspend operator fun invoke() {
        val navigation = this.presenter.nav
        val resManager = this.presenter.resManager
        val errorHandler = this.presenter.generalExceptionHandlerDelegate

        try {
            presenter.ordersInteractor.sendOrder(orderGuid)
        } catch (e: Throwable) {
            // Cancellation is rethrown so that cancelling the job stops the action quietly instead
            // of showing an error snackbar.
            if (e is CancellationException) throw e
            errorHandler.reportError(e, CallerFinder.find(), false, true)
            presenter.page?.setIdle()
            AppLogger.logException(e)
            navigation.showSnackbarError(resManager.getString(R.string.general_toast_error), true)
            return
        }

        presenter.page?.setIdle()
        presenter.page?.reloadOrders()
        presenter.navCart.close()

        // No success snackbar appears if there is no page, getOrders() has no order with this
        // guid, or that order has no group code.
        presenter.page
            ?.getOrders()
            ?.orders
            ?.firstOrNull { it.guid == orderGuid }
            ?.groupCode?.let { groupOrderNumber ->
                val format = String.format(
                    resManager.getString(R.string.order_action_disassemble_order_success_snackbar),
                    NumberFormatter.formatOrderNumber(
                        resManager = resManager,
                        number = groupOrderNumber,
                        maskResId = R.string.order_number_new_format_mask
                    )
                )
                navigation.showSnackbarText(
                    text = format,
                    animated = true
                )
            }
    }
}
