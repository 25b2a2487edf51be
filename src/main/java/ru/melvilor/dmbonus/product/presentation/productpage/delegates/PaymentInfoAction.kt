/*
 * Notification click handler that ignores the clicked state and opens the payment info screen
 * through the delegate's checkout navigator, passing true to its args.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.checkout.api.model.DolyamePaymentInfoArgs
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class PaymentInfoAction(
    private val delegate: ProductPaymentsDelegate
) : ((item: NotificationItem.State) -> Unit) {
    override fun invoke(state : NotificationItem.State) {
        delegate.navCheckout.openDolyamePaymentInfo(DolyamePaymentInfoArgs(true))
    }
}
