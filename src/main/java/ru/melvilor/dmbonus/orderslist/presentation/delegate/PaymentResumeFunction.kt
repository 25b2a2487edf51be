/*
 * Continues payment of an existing order from the orders list. The arguments are wrapped into
 * PayData, and the payment process delegate is taken from the attached page. If the page's orders
 * include one whose code equals orderInfo.orderId and it has a group code, that group code is
 * stored on the card payment delegate first. Google Pay orders are then handed to the Google Pay
 * delegate as a pending payment of totalPrice. Every other type resumes through the card payment
 * delegate with the resume data.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PayData

internal class PaymentResumeFunction(
    private val delegate: OrdersListPaymentDelegate
) : (PaymentOrderInfoModel, Price, OrderPaymentTypeModel, PaymentResumeData?) -> Unit {

    override fun invoke(orderInfo: PaymentOrderInfoModel, totalPrice: Price, paymentType: OrderPaymentTypeModel, resumeData: PaymentResumeData?) {
        val payData = PayData(
            paymentOrderInfoModel = orderInfo,
            totalPrice = totalPrice,
            orderPaymentTypeModel = paymentType,
            paymentResumeData = resumeData
        )
        // With no attached page the call does nothing at all, not even storing the group code.
        val page = delegate.page ?: return
        val paymentDelegate = page.page.paymentProcessDelegate
        val cardPaymentDelegate = paymentDelegate.cardPaymentDelegate
        // Remember the group code of the paid order before continuing
        paymentDelegate.parentPage
            ?.getOrders()
            ?.orders
            ?.firstOrNull { it.code == orderInfo.orderId }
            ?.groupCode
            ?.let {
                cardPaymentDelegate.setGroupCode(it)
            }
        // The route depends only on the payment type. totalPrice is used only on the Google Pay
        // path, and the resume data only on the card path.
        if (payData.orderPaymentTypeModel.type is OrderPaymentTypeModel.Type.GooglePay) {
            paymentDelegate.googlePayDelegate.setPendingPayment(
                OrderTransport(
                    id = orderInfo.orderId,
                    guid = orderInfo.orderGuid,
                    groupGuid = orderInfo.groupGuid
                ),
                totalPrice
            )
        } else {
            cardPaymentDelegate.run {
                resumeOrderPayment(payData.paymentOrderInfoModel, payData.orderPaymentTypeModel, payData.paymentResumeData)
            }
        }
    }
}
