/*
 * Switches one order of the orders list to payment upon receipt through the presenter's
 * interactor. Every page call goes through presenter.page and is skipped while the page is null;
 * nav and resManager are read once, at the start. A failure of payCash is reported, logged and
 * shown as the general error snackbar, and the call ends there. On success the page leaves
 * progress and reloads, and an order with a group code gets a snackbar with that code formatted by
 * the new order number mask.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.CancellationException
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.zoo.R

/**
 * Switches one order to payment upon receipt. On success it refreshes the list and, for an order
 * of a group, shows the group's number in a snackbar.
 */
internal class PayUponAction(
    private val presenter: OrderActionsDelegate,
    private val orderGuid: String
) {

    suspend operator fun invoke() {
        val navigation = presenter.nav
        val resManager = presenter.resManager
        presenter.page?.setProgress()
        try {
            presenter.ordersInteractor.payCash(orderGuid)
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of being
            // reported as a failed payment.
            if (e is CancellationException) throw e
            presenter.generalExceptionHandlerDelegate.reportError(e, CallerFinder.find(), false, true)
            // The page leaves progress before the error snackbar appears, so the list is usable
            // again after a failure.
            presenter.page?.setIdle()
            AppLogger.logException(e)
            navigation.showSnackbarError(resManager.getString(R.string.general_toast_error), true)
            return
        }

        presenter.page?.setIdle()
        presenter.page?.reloadOrders()
        // The order is looked up by guid among the page's current orders. If it is not found, or
        // has no groupCode, no snackbar is shown.
        presenter.page
            ?.getOrders()
            ?.orders
            ?.firstOrNull { it.guid == orderGuid }
            ?.groupCode?.let { groupOrderNumber ->
                navigation.showSnackbarText(
                    text = String.format(
                        resManager.getString(R.string.order_action_pay_upon_success_snackbar),
                        NumberFormatter.formatOrderNumber(
                            resManager = resManager,
                            number = groupOrderNumber,
                            maskResId = R.string.order_number_new_format_mask
                        )
                    ),
                    animated = true
                )
            }
    }
}
