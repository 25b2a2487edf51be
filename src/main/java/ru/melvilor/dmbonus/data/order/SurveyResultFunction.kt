/*
 * Submits the survey result for one order as an RxJava mapping step: the upstream authorization
 * string, the order id and the result go to the feedback API, and the step completes without a
 * value.
 */
package ru.melvilor.dmbonus.data.order

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

import ru.melvilor.dmbonus.model.order.SurveyResult

class SurveyResultFunction(val repository: OrderRepository, val orderId: String, val surveyResult: SurveyResult) : Function<String, Completable> {
    override fun apply(authorization: String): Completable {
        return repository.feedbackApi.orderSurveyResult(authorization, orderId, surveyResult)
    }
}
