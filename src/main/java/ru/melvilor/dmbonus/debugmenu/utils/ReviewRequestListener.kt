/*
 * Handles the result of a Play in-app review request. On success it launches the review flow with
 * the returned ReviewInfo; on failure it shows an error snackbar.
 */
package ru.melvilor.dmbonus.debugmenu.utils

import android.app.Activity
import androidx.camera.camera2.internal.w1
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import ru.melvilor.dmbonus.ext.orZeroInt

class ReviewRequestListener(
    private val reviewManager: ReviewManager,
    private val activity: Activity,
    private val reviewDeps: ReviewDependencies
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(requestTask: Task<ReviewInfo>) {
        if (requestTask.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = requestTask.result
            // The flow is launched against the activity given to this listener, and its completion
            // goes to w1, which is built from the same dependencies.
            reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(
                w1(reviewDeps)
            )
        } else {
            // If the exception is not a ReviewException, or no code comes back, orZeroInt makes
            // the code shown in the message 0.
            val reviewErrorCode = (requestTask.exception as? ReviewException)?.a().orZeroInt()
            reviewDeps.navSnackBar.showSnackbarText("Внутренняя ошибка при запросе Review: $reviewErrorCode", false)
        }
    }
}
