/*
 * Re-fetches the order on the IO dispatcher to decide how to resume its payment. If the first
 * fetched order's online payment failed, Google Pay types reopen Google Pay and all other types go
 * to the card payment delegate. If that order is not marked as failed, the user sees an
 * already-paid message and the view reloads. A fetch error is reported, then progress is hidden,
 * the error is logged and a general error is shown.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.domain.payment.model.PaymentOrderInfoModel
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderTransport
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class PaymentResumeCheck(
    private val presenter: OrderPaymentDelegate,
    private val paymentOrderInfo: PaymentOrderInfoModel,
    private val paymentType: OrderPaymentTypeModel,
    private val price: Price,
    private val resumeData: PaymentResumeData
) {

    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) {
                PaymentOrdersFetch(presenter, paymentOrderInfo).invoke()
            }
        }.onFailure {
            presenter.generalExceptionHandlerDelegate.reportError(it, CallerFinder.find(), false, true)
        }.onSuccess { (orders, _) ->
            presenter.hideProgress()
            // With no orders, for example when the id is not 10 characters long, only the progress
            // is hidden and nothing else happens.
            orders.firstOrNull()?.let { order ->
                if (order.isOnlinePayFailed()) {
                    // The check is by type, so any instance of the GooglePay type takes this
                    // branch.
                    if (paymentType.type is OrderPaymentTypeModel.Type.GooglePay) {
                        presenter.googlePayDelegate.showGooglePay(
                            OrderTransport(
                                paymentOrderInfo.orderId,
                                paymentOrderInfo.orderGuid,
                                paymentOrderInfo.groupGuid,
                                8
                            ),
                            price = price
                        )
                    } else {
                        // paymentType and resumeData are passed on unchanged with the original
                        // payment info.
                        presenter.cardPaymentDelegate.resumePayment(paymentOrderInfo, paymentType, resumeData)
                    }
                } else {
                    // The order turned out to be paid already: tell the user and refresh the screen
                    presenter.nav.showMessage(presenter.resManager.getString(R.string.order_is_payed), true)
                    presenter.parentView?.reload()
                }
            }
        }.exceptionOrNull()?.let {
            presenter.hideProgress()
            AppLogger.logException(it)
            presenter.showGeneralError()
        }
    }

}
