/*
 * Starts loading the order surveys. It reads the nps_probability preference and asks the feedback
 * API for surveys with that value. The result is mapped to OrderSurvey objects on the io scheduler
 * and handed to SurveyListConsumer on the main thread. Errors are only logged.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.data.order.OrderSurveyListMapper

class NpsSurveyLoader(
    private val viewModel: OrderRateViewModel2,
) : () -> Disposable {

    override fun invoke(): Disposable {
        val ordersInteractor = viewModel.ordersInteractor
        val orderRepository = ordersInteractor.orderRepository
        val probability = ordersInteractor.dmPreferences.sharedPreferences.getString("nps_probability", "1")
        // A missing value falls back to "1"; a non-numeric one makes toInt throw here, before any
        // request is made.
        return orderRepository.feedbackApi.orderSurvey((probability ?: "1").toInt())
            .map(OrderSurveyListMapper.instance)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SurveyListConsumer(viewModel), ErrorLogConsumer)
    }
}
