/*
 * Reacts to a user-confirmed BNPL touch: sends the analytics event, reports success to a
 * registered BNPL callback if any, then dispatches ShowOrderScreenEvent to the SDK reducer.
 */
package spay.payment

import kotlinx.coroutines.CoroutineScope

class SendBnplViewEventLambda(
    val viewModel: BnplViewModel2,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.presenter.send(
            AnalyticsEvent(status = TouchConfirmedStatus.TOUCH_CONFIRMED_BY_USER, screen = ScreenType.BNPL_VIEW, event = EventType.TOUCH)
        )
        viewModel.callbackRegistry.callbacks[CallbackTag.BNPL]?.onResult(BnplCallbackResult(true))
        (viewModel.sPaySdkReducer as SPaySdkReducerImpl).dispatch(ShowOrderScreenEvent(OrderScreenData, false))
    }
}
