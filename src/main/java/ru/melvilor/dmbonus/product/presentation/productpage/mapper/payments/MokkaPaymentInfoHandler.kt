/*
 * Adapts a notification tap into the payment-info click callback, carrying the amount captured at
 * construction.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.mapper.payments

import java.math.BigDecimal
import ru.melvilor.dmbonus.checkout.api.model.MokkaPaymentInfoArgs
import ru.melvilor.dmbonus.product.presentation.productpage.delegates.PaymentInfoClickFunction
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class MokkaPaymentInfoHandler(private val amount: BigDecimal?, private val onClick: PaymentInfoClickFunction) : (NotificationItem.State) -> Unit {
    override fun invoke(state: NotificationItem.State) {
        // The tap state is unused, and a null amount stays null rather than becoming zero.
        onClick(MokkaPaymentInfoArgs(amount?.toDouble(), true))
    }
}
