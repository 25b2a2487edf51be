/*
 * Handles a successful payment as a four-argument function of order info, price, payment type and
 * resume data. It reaches the payment process delegate through a chain of nullable parents, so
 * nothing happens if any link is missing. It marks the payment completed and successful, clears
 * the last unpaid reason and hides the load-data delegate. It then either opens the order detail
 * or resumes the payment.
 */
package ru.melvilor.dmbonus.successpage.presentation.delegate

import ru.melvilor.dmbonus.basket.delegates.ResumePaymentDelegate
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.model.payment.OrderPaymentStatus
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport

class OnPaymentSuccessFunction(private val receiver: SuccessPagePaymentDelegate): Function4<PaymentOrderInfoModel, Price, OrderPaymentTypeModel, PaymentResumeData?, Unit> {
    public override operator fun invoke(p1: PaymentOrderInfoModel, p2: Price, p3: OrderPaymentTypeModel, p4: PaymentResumeData?): Unit {
        receiver.parent?.owner?.delegateHost?.paymentProcessDelegate?.apply {
            paymentCompleted = true

            paymentStatus = OrderPaymentStatus.SUCCESS

            viewState?.lastUnpaidReason = null

            parent?.owner?.delegateHost?.loadDataDelegate?.isVisible = false

            // Google Pay goes straight to the order detail, built from order id, order guid and
            // group guid. Any other type hands order, type and resume data to the payment
            // processor, and nothing is resumed if that processor is null.
            if (p3.type is OrderPaymentTypeModel.Type.GooglePay) {
                navOrderDetail.openOrderDetail(
                    OrderTransport(
                        p1.orderId,
                        p1.orderGuid,
                        p1.groupGuid
                    )
                )
            } else {
                (paymentProcessor as ResumePaymentDelegate?)?.resumeOrderPayment(
                    order = p1,
                    paymentType = p3,
                    resumeData = p4
                )
            }
        }
    }
}
