/*
 * Adapts the payment-resume callback to a single order. When invoked with a price, a payment type
 * and optional resume data, it converts the stored order into payment order info and forwards all
 * four values. If the order is null, the call is dropped without notice.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.domain.payment.model.mapToPaymentOrderInfoModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.order.Order

class PaymentResumeCallback(
    private val order: Order?,
    private val onPaymentResume: (paymentOrderInfo: PaymentOrderInfoModel, price: Price, payOption: OrderPaymentTypeModel, data: PaymentResumeData?) -> Unit,
) : (Price, OrderPaymentTypeModel, PaymentResumeData?) -> Unit {

    override fun invoke(price: Price, orderPaymentType: OrderPaymentTypeModel, data: PaymentResumeData?) {
        order?.let {
            val paymentOrderInfo = it.mapToPaymentOrderInfoModel()
            onPaymentResume(paymentOrderInfo, price, orderPaymentType, data)
        }
    }
}
