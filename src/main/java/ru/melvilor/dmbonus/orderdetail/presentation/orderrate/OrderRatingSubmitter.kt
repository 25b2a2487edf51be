/*
 * Sends an order rating in the background. OrderRatingAction runs inside a Completable on the io
 * scheduler, and completion is observed on the main thread with no follow-up work. Errors are only
 * logged, and invoking it returns the Disposable of the call.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.domain.orders.OrderRatingAction
import ru.melvilor.dmbonus.model.order.OrderRatingType

class OrderRatingSubmitter(
    private val viewModel: OrderRateViewModel,
    private val rating: OrderRatingType,
) : () -> Disposable {

    override fun invoke(): Disposable {

        val call = Completable.fromAction(OrderRatingAction(viewModel.ordersInteractor, rating))

        return call
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyCompletableAction(), ErrorLogConsumer)

    }
}
