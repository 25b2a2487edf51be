/*
 * Sends a survey result for an order and returns the subscription. The request runs on the IO
 * scheduler and the callbacks on the main thread. The presenter's progress state starts on
 * subscribe and is reset in doFinally.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import ru.melvilor.dmbonus.model.order.SurveyResult

class SurveySubmitAction2(
    val presenter: OrderRateViewModel2,
    val orderId: String,
    val surveyResult: SurveyResult,
    val onSuccess: () -> Unit,
    val onError: () -> Unit
) : () -> Disposable {
    override fun invoke(): Disposable {
        val subscribed = presenter.ordersInteractor.sendSurvey(orderId, surveyResult)
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        val observed = subscribed.observeOn(AndroidSchedulers.mainThread())
        val withProgress = observed.doOnSubscribe(ProgressStartConsumer(presenter))
            .doFinally(ResetRequestStateAction(presenter))
        // On error, IdleResetConsumer runs first, then ErrorFallbackConsumer with onError, then
        // ResetRequestStateAction, because doFinally runs after the downstream terminal callback.
        // On success, onSuccess runs before the reset.
        val completable: Completable = withProgress.doOnError(IdleResetConsumer(presenter))
        return completable.subscribe(Action { onSuccess() }, ErrorFallbackConsumer(onError, presenter))
    }
}
