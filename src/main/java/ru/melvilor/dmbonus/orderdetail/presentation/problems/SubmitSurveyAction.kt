/*
 * Builds the survey submission for one order as a list of Completables and hands it to
 * SurveySubmitter, which merges and runs them. A review survey yields two Completables and any
 * other survey yields one.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import io.reactivex.rxjava3.core.Completable
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.model.order.OrderSurveyAnswer
import ru.melvilor.dmbonus.model.order.SurveyResult

class SubmitSurveyAction(
    private val viewModel: OrderProblemsViewModel,
    private val answer: OrderSurveyAnswer,
    private val comment: String?
) : (String, OrderSurvey) -> Unit {

    override fun invoke(orderId: String, survey: OrderSurvey) {
        viewModel.ordersInteractor.run {
            val completables = mutableListOf<Completable>()
            // для опроса типа review дополнительно отправляем оценку thumbsDown
            if (survey.type == "review") {
                completables.add(
                    sendSurvey("like", SurveyResult("thumbsDown", orderId))
                )
            }
            // The chosen answer is always sent under the survey's own type, tagged with platform
            // "android" and the optional free-text comment.
            completables.add(
                sendSurvey(survey.type, SurveyResult(answer.value, orderId, "android", comment))
            )
            viewModel.safeSubscribe(null, SurveySubmitter(completables, viewModel, survey))
        }
    }
}
