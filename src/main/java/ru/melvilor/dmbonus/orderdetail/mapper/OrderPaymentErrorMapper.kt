/*
 * Builds the payment-problem text for an order from stored payment-error times and the order's own
 * payment state. buildPaymentErrorMessage either shows a fixed waiting notice or joins the last
 * unpaid reason with a countdown of the minutes left, counted from the matching stored error time.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderPaymentErrorMapper @Inject constructor(
    private val dmPreferences: AppPreferences,
    private val resManager: ResourceProvider
) {

    fun buildPaymentErrorMessage(order: Order): String {
        val message = StringBuilder()

        // A stored entry matches on either the order code or the group code, and the first match
        // wins. A null list gives no time, and then no countdown.
        val paymentErrorTime = dmPreferences.orderPaymentErrorTimes?.firstOrNull {
            it.orderId == order.code || it.orderId == order.groupCode
        }?.time

        // While the bank has not yet returned the payment and the order is unresolved, only the
        // waiting text is shown, and the reason and countdown are skipped.
        if (order.bankNotYetReturnedPaymentStatus() && !order.isResolved) {
            message.append(resManager.getString(R.string.payment_wait_description))
        } else {
            // The reason ends with an HTML line break, so the countdown starts on a new line when
            // the text is rendered as HTML.
            order.lastUnpaidReason?.let { reason ->
                reason.description?.let { description ->
                    message.append("${description} <br/>")
                }
            }

            if (paymentErrorTime != null && !order.isResolved) {
                val timeNow = Date().time
                val diffInMinutes = TimeUnit.MILLISECONDS.toMinutes(timeNow - paymentErrorTime)
                // Minutes left of the 60-minute payment window, kept within 1..59
                var diff = 60 - diffInMinutes

                // For example, an error 75 minutes ago gives 60 - 75 = -15, raised to 1, while an
                // error 0 minutes ago gives 60, lowered to 59 below.
                if (diff < 1) {
                    diff = 1
                }

                if (diff == 60L) {
                    diff--
                }

                // The plural form is chosen for the same count that is printed.
                val minutes = resManager.context.resources.getQuantityString(R.plurals.minutes_plural, diff.toInt())
                val formattedMinutes = String.format(resManager.getString(R.string.success_page_header_timer), diff.toString(), minutes)
                message.append(formattedMinutes)
            }
        }
        return message.toString()
    }

}
