/*
 * Merges the submission Completables into one that completes after all of them and fails on the
 * first error; the work runs on io and the results arrive on the main thread.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.model.order.OrderSurvey

class SurveySubmitter(
    private val completables: MutableList<Completable>,
    private val viewModel: OrderProblemsViewModel,
    private val survey: OrderSurvey
) : () -> Disposable {
    /**
     * doOnSubscribe sits below subscribeOn, so Progress is set on the subscribing thread rather
     * than on io.
     */
    override fun invoke(): Disposable = Completable.merge(completables)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(ProgressConsumer<Any>(viewModel))
        .doOnComplete(ProblemsIdleAction(viewModel))
        .doOnError(ErrorResetConsumer(viewModel))
        .subscribe(
            OrderSurveyAction(survey, viewModel),
            ErrorMessageConsumer(viewModel)
        )
}
