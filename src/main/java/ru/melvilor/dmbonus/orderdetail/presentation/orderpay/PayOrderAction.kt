/*
 * Runs an order payment. It creates the payment from the order id and token, then waits for the
 * payment to complete. The work runs on the io scheduler and results are delivered on the main
 * thread. The returned Disposable lets the caller cancel the chain.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import ru.melvilor.dmbonus.successpage.api.model.DeliveryMethod

class PayOrderAction(
    private val viewModel: OrderPayViewModel,
    private val orderId: String,
    private val token: String,
) : () -> Disposable {
    override fun invoke(): Disposable {
        val processInteractor = viewModel.paymentProcessInteractor
        val paymentsFinished = viewModel.paymentsFinished
        val payment = processInteractor.paymentRepository.createPayment(orderId, token, paymentsFinished)
        val completion = processInteractor.waitForPaymentCompletion(orderId, true)
        // andThen starts the wait only after createPayment completes. If creation fails, the wait
        // never runs and onError fires.
        val subscribed = payment.andThen(completion)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
        // doFinally runs ResetSignalAction after completion, after an error, or when the chain is
        // disposed.
        return observed
            .doFinally(ResetSignalAction(viewModel))
            .subscribeBy(
                // An error opens the order's success page too (PICKUP when no delivery method is known).
                onError = {
                    viewModel.navSuccessPage.navigateToOrderDetails(
                        viewModel.orderTransport,
                        viewModel.deliveryTypeVariants ?: DeliveryMethod.PICKUP
                    )
                },
                onComplete = { OrderPayCompleteAction(viewModel).invoke() },
            )
    }
}
