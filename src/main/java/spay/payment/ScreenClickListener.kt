/*
 * Sends the fraud-review "no" click to its view model whenever the bound view is tapped.
 */
package spay.payment

import android.view.View

internal class ScreenClickListener(private val fragment: FraudMonReviewFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel as FraudMonReviewViewModel
        viewModel.onFraudMonReviewEvent(FraudMonReviewClickEvent.ReviewNoClick)
    }
}
