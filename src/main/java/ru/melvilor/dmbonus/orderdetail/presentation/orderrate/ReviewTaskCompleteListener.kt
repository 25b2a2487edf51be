/*
 * Completion callback for the Play review flow that picks the next survey stage. It looks only at
 * the task given to its constructor. If that task did not succeed, a set rate_app preference gives
 * THANK_YOU and an unset one gives TO_RATE_IN_PLAY_MARKET, and then the state is republished.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView

class ReviewTaskCompleteListener(
    private val task: Task<*>,
    private val viewModel: OrderRateViewModel2,
) : OnCompleteListener<Void> {

    override fun onComplete(it: Task<Void>) {
        if (!task.isSuccessful) {
            if (viewModel.dmPreferences.getBoolean("rate_app")) {
                viewModel.stage = SurveyOrderView.Stage.THANK_YOU
                viewModel.updateState()
            } else {
                viewModel.stage = SurveyOrderView.Stage.TO_RATE_IN_PLAY_MARKET
                viewModel.updateState()
            }
        }
    }
}
