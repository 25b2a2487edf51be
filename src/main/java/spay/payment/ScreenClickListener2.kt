/*
 * Each tap sends the NoOpListener2 event to the fraud review hint view model.
 */
package spay.payment

import android.view.View

internal class ScreenClickListener2(private val fragment: FraudReviewHintFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.viewModel as FraudReviewHintViewModel
        viewModel.onFraudReviewHintEvent(NoOpListener2)
    }
}
