/*
 * Loads a gift card order and, when asked, reloads it once a second while its payment is still
 * awaiting, for at most a 20-second window. The caller gets the last loaded state, which may still
 * be awaiting payment.
 */
package ru.melvilor.dmbonus.egiftcard.impl.domain.usecase

import java.util.Date
import kotlinx.coroutines.delay
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.PaymentStatus2
import ru.melvilor.dmbonus.egiftcard.impl.domain.repository.GiftCardRepository2

class PollOrderStatusUseCase(private val repository: GiftCardRepository2) {

    suspend fun poll(orderId: String, polling: Boolean, firstDelay: Boolean): OrderShortInfoModel {
        // The start time is taken before the optional first delay, so that delay counts against
        // the 20-second window.
        val startedAt = Date().time
        if (firstDelay) {
            delay(ORDER_DELAY)
        }
        var orderDetails = repository.loadGiftCard(orderId)
        if (!polling) return orderDetails
        // With no first delay and instant loads, the check passes at 0 through 20 s, so up to 21
        // reloads follow the first load.
        while (Date().time - startedAt <= ORDER_POLL && orderDetails.paymentStatus == PaymentStatus2.AWAITING_PAYMENT) {
            delay(ORDER_DELAY)
            orderDetails = repository.loadGiftCard(orderId)
        }
        return orderDetails
    }

    private companion object {
        const val ORDER_POLL = 20000L
        const val ORDER_DELAY = 1000L
    }
}
