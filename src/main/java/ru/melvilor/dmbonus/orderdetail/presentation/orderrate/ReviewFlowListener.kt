/*
 * Handles the result of asking the Play review manager for review info. On success, it launches
 * the in-app review flow and leaves the flow's outcome to ReviewTaskCompleteListener. On failure,
 * it moves OrderRateViewModel2 to a fallback survey stage chosen by the "rate_app" preference and
 * refreshes its state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderrate

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import ru.melvilor.dmbonus.ui.surveyorder.SurveyOrderView

class ReviewFlowListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val presenter: OrderRateViewModel2
): OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        if (task.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = task.result as ReviewInfo
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(ReviewTaskCompleteListener(flow, presenter))
        } else {
            // There was some problem, continue regardless of the result.
            if (!presenter.dmPreferences.getBoolean("rate_app")) {
                presenter.stage = SurveyOrderView.Stage.TO_RATE_IN_PLAY_MARKET
                presenter.updateState()
            } else {
                presenter.stage = SurveyOrderView.Stage.THANK_YOU
                presenter.updateState()
            }
        }
    }
}
