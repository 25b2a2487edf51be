/*
 * Handles a payment failure by resetting the page, showing a general error, then reloading the
 * current page.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

internal class OnPaymentErrorHandler(
    private val owner: OrdersPaymentDelegate
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        with(owner) {
            resetPage()
            showGeneralError()
            parentPage?.loadCurrentPage()
        }
    }
}
