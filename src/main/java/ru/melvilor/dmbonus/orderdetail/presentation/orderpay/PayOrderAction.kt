package ru.melvilor.dmbonus.orderdetail.presentation.orderpay

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Builds and subscribes the pay-order chain for orderId using token. The caller owns the returned
 * Disposable.
 */
class PayOrderAction(
    private val viewModel: OrderPayViewModel,
    private val orderId: String,
    private val token: String,
) : () -> Disposable {
    override fun invoke(): Disposable {
        val processInteractor = viewModel.paymentProcessInteractor
        val paymentsFinished = viewModel.paymentsFinished
        val payment = processInteractor.paymentRepository.payOrder(orderId, token, paymentsFinished)
        val completion = processInteractor.waitForPaymentCompletion(orderId, true)
        val subscribed = io.reactivex.rxjava3.internal.operators.completable.a(payment, completion)
            .i(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val observed = io.reactivex.rxjava3.internal.operators.completable.k(
            subscribed,
            AndroidSchedulers.mainThread()
        )
        // doFinally resets the signal after error, after completion and after disposal alike.
        return observed
            .doFinally(ResetSignalAction(viewModel))
            .subscribeBy(
                onError = OrderPayBuildLambda(viewModel, 0),
                onComplete = OrderPayCompleteAction(viewModel),
            )
    }
}
