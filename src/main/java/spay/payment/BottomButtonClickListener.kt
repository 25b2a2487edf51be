/*
 * On click, sends a TOUCH_BOTTOM_BUTTON analytics event for the status view and then hands a
 * BottomButtonTouched status view command to the SDK reducer.
 */
package spay.payment

import android.view.View

internal class BottomButtonClickListener(private val fragment: RetryWithoutBnplFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel as RetryViewModel
        val event = AnalyticsEvent(EventAction.TOUCH_BOTTOM_BUTTON, ScreenType.STATUS_VIEW, AnalyticsEvent2.TOUCH)
        viewModel.metricFacade.send(event)
        (viewModel.reducer as SPaySdkReducerImpl).handle(StatusViewCommand(BottomButtonTouched, false))
    }
}
