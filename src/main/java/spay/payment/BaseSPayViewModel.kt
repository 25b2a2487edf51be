/*
 * Base view model that holds a status view UI state and exposes the payment state flow read-only.
 * It turns status view events into either an analytics send or a dismiss command to the SDK
 * reducer.
 */
package spay.payment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

internal abstract class BaseSPayViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: Marker,
    sPaySdkReducer: SdkDependency,
) : SPayBaseViewModel(metricFacade, sPayDataContract, sPaySdkReducer) {

    val state = MutableStateFlow(StatusViewUiState(null))
    /**
     * sPayDataContract must be a PaymentState, or this cast throws while the view model is being
     * built.
     */
    val uiState = (sPayDataContract as PaymentState).stateFlow.asStateFlow()

    /**
     * Event types other than the two matched here fall through the when and have no effect.
     */
    open fun handleEvent(event: androidx.work.o) {
        when (event) {
            StatusViewDisappeared -> {
                sendEvent(this, EventAction.LC_STATUS_VIEW_DISAPPEARED)
            }
            StatusViewDismissRequest -> {
                (sPaySdkReducer as SPaySdkReducerImpl).handle(DismissStatusView)
            }
        }
    }

    companion object {
        /**
         * Every event sent here is tagged with the STATUS_VIEW screen and the LC category.
         */
        private fun sendEvent(viewModel: BaseSPayViewModel, action: EventAction) {
            viewModel.metricFacade.send(AnalyticsEvent(action, ScreenType.STATUS_VIEW, AnalyticsEvent2.LC, null))
        }
    }
}
