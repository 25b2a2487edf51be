/*
 * Picks the survey stage from the loaded surveys and republishes the view model's state. A stage
 * that is already set is kept. Otherwise an nps survey gives NPS. Without one, a like survey and a
 * review survey must both be present for THUMBS_UP_DOWN, and if either is missing the stage stays
 * null.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.model.order.OrderSurvey
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView

class SurveyListConsumer(
    private val viewModel: OrderRateViewModel2,
) : Consumer<List<OrderSurvey>> {
    override fun accept(orderSurveyList: List<OrderSurvey>) {
        if (viewModel.stage == null) {
            viewModel.stage = null
            viewModel.npsSurvey = orderSurveyList.find { it.type == "nps" }
            if (viewModel.npsSurvey == null) {
                viewModel.likeSurvey = orderSurveyList.find { it.type == "like" }
                viewModel.reviewSurvey = orderSurveyList.find { it.type == "review" }
                if (viewModel.likeSurvey != null && viewModel.reviewSurvey != null) {
                    viewModel.stage = SurveyOrderView.Stage.THUMBS_UP_DOWN
                }
            } else {
                viewModel.stage = SurveyOrderView.Stage.NPS
            }
        }
        // Runs even when the stage was kept, so the published state picks up the current order
        // number.
        viewModel.updateState()
    }
}
