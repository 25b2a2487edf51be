/*
 * Forwards each click on its view to the fraud review hint view model as an ActionButtonClick
 * action.
 */
package spay.payment

import android.view.View

internal class ActionClickListener2(private val fragment: FraudReviewHintFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val triggerEvent = ActionButtonClick
        (fragment.viewModel as FraudReviewHintViewModel).handleUiAction(triggerEvent)
    }
}
