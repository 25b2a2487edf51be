/*
 * Snapshots the fraud-monitoring review state from storage at construction, publishes the decline
 * dialog texts from its check result into dialogStateFlow, and turns review UI events into
 * analytics, closing the SDK on one of them. The dialog emission is launched once in
 * viewModelScope from init, so collectors see null until it completes.
 */
package spay.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class FraudMonReviewViewModel(
    metricFacade: ActionDispatcher,
    sPayDataContract: ProductPageDelegate,
    clearSdkUtil: PaymentListener2,
    val sPaySdkReducer: SdkDependency,
    sPayStorage: SPayStorage,
) : BasePaymentViewModel(
    metricFacade,
    sPayDataContract,
    clearSdkUtil,
    sPaySdkReducer,
) {

    /**
     * Read once when the view model is built: the cast throws if the current outcome is not a
     * FraudMonReviewState, and later changes to the state flow are not seen here.
     */
    val fraudMonReviewState: FraudMonReviewState =
        (sPayStorage as CardsReducer).stateFlow.value.outcomeState as FraudMonReviewState
    val dialogStateFlow = MutableStateFlow<FraudMonDialogState?>(null)

    init {
        viewModelScope.launch {
            updateFormParameters()
        }
    }

    suspend fun updateFormParameters() {
        // When the check result or its form parameters are null nothing is emitted and the dialog
        // state stays null; a missing header or text becomes an empty string.
        val formParameters = fraudMonReviewState.response.fraudMonCheckResult()?.formParameters

        formParameters?.let {
            dialogStateFlow.emit(
                FraudMonDialogState(
                    header = formParameters.header.orEmpty(),
                    text = formParameters.textDecline.orEmpty(),
                    buttonText = formParameters.buttonDeclineText.orEmpty(),
                )
            )
        }
    }

    fun onFraudMonReviewEvent(fraudMonReviewEvent: FraudMonReviewAction) {
        when (fraudMonReviewEvent as FraudMonReviewUiEvent) {
            // The touch metric is sent before CloseSdkAction is reduced.
            NoOpInitializer -> {
                metricFacade.send(
                    AnalyticsEvent(
                        MetricEvent.TOUCH_CLOSE_SDK_BUTTON,
                        ScreenType.DENY_BLOCK_VIEW,
                        AnalyticsEvent2.TOUCH,
                    )
                )
                (sPaySdkReducer as SPaySdkReducerImpl).reduce(CloseSdkAction)
            }
            // NoOpCleanup and DefaultV8Singleton only record the deny screen's appear and
            // disappear lifecycle metrics.
            NoOpCleanup -> {
                metricFacade.send(
                    AnalyticsEvent(
                        MetricEvent.LC_DENY_BLOCK_VIEW_APPEARED,
                        ScreenType.DENY_BLOCK_VIEW,
                        AnalyticsEvent2.LCStart,
                    )
                )
            }
            DefaultV8Singleton -> {
                metricFacade.send(
                    AnalyticsEvent(
                        MetricEvent.LC_DENY_BLOCK_VIEW_DISAPPEARED,
                        ScreenType.DENY_BLOCK_VIEW,
                        AnalyticsEvent2.LCEnd,
                    )
                )
            }
        }
    }
}
