/*
 * Derives payment state from an Order.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.order.Order
import java.math.BigDecimal

/**
 * True when the online payment failed and either the group or the online amount is non-zero, with
 * null amounts counted as zero. Otherwise it is true only if lastUnpaidReason is set. For example,
 * a failed payment with both amounts at 0 and no unpaid reason gives false.
 */
val Order.needsPaymentRetry: Boolean
    get() = if (isOnlinePayFailed == true &&
        (costs?.toPayGroup?.value.orZero().compareTo(BigDecimal.ZERO) != 0 ||
            costs?.toPayOnline?.value.orZero().compareTo(BigDecimal.ZERO) != 0)
    ) {
        true
    } else {
        lastUnpaidReason != null
    }

/** An order still waiting for its online payment. */
fun isAwaitingOnlinePayment(order: Order): Boolean = order.status == "awaiting_payment"
