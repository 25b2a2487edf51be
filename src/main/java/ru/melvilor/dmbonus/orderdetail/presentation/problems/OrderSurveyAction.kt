/*
 * Runs after a successful submission: under ORDER_RATE_STAGE_KEY it stores the stage the order
 * rating view shows next, SORRY for a review survey and THANK_YOU otherwise, and then pops the
 * screen.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.problems

import io.reactivex.rxjava3.functions.Action
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView

class OrderSurveyAction(
    private val survey: OrderSurvey,
    private val viewModel: OrderProblemsViewModel
) : Action {
    override fun run() {
        if (survey.type == "review") {
            viewModel.exchanger.setValueForKey(SurveyOrderView.Stage.SORRY, "ORDER_RATE_STAGE_KEY")
        } else {
            viewModel.exchanger.setValueForKey(SurveyOrderView.Stage.THANK_YOU, "ORDER_RATE_STAGE_KEY")
        }
        viewModel.navigator.pop()
    }

}
